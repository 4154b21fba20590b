package one.radionenko.limita;

import one.radionenko.engine2.Picture;
import one.radionenko.engine2.SoundEffect;

/**
 * The pictures and sounds that MenuScreen loads for the screen's height band and the screens read.
 */
public final class GameAssets {
    private static Picture background;
    private static Picture hero;
    private static Picture enemy;
    private static Picture bullet;
    private static Picture explosion;
    private static Picture coin;
    private static Picture wall;
    private static Picture floor;
    private static Picture cloud;
    private static Picture rock;
    private static Picture platform;
    private static Picture flag;
    private static Picture star;
    private static Picture sun2;
    private static Picture arrow;
    private static Picture logo;
    private static Picture button;
    private static Picture icon;
    private static Picture menu;
    private static Picture bird;
    private static Picture tree;
    private static Picture bush;
    private static Picture grass;
    private static Picture sun;
    private static Picture moon;
    private static SoundEffect startSound;
    private static SoundEffect menuSound;
    private static SoundEffect clickSound;
    private static SoundEffect winSound;
    private static SoundEffect loseSound;
    private static SoundEffect jumpSound;
    private static SoundEffect hitSound;

    public static Picture getBackground() {
        return background;
    }

    public static void setBackground(Picture background) {
        GameAssets.background = background;
    }

    public static Picture getHero() {
        return hero;
    }

    public static void setHero(Picture hero) {
        GameAssets.hero = hero;
    }

    public static Picture getEnemy() {
        return enemy;
    }

    public static void setEnemy(Picture enemy) {
        GameAssets.enemy = enemy;
    }

    public static Picture getBullet() {
        return bullet;
    }

    public static void setBullet(Picture bullet) {
        GameAssets.bullet = bullet;
    }

    public static Picture getExplosion() {
        return explosion;
    }

    public static void setExplosion(Picture explosion) {
        GameAssets.explosion = explosion;
    }

    public static Picture getCoin() {
        return coin;
    }

    public static void setCoin(Picture coin) {
        GameAssets.coin = coin;
    }

    public static Picture getWall() {
        return wall;
    }

    public static void setWall(Picture wall) {
        GameAssets.wall = wall;
    }

    public static Picture getFloor() {
        return floor;
    }

    public static void setFloor(Picture floor) {
        GameAssets.floor = floor;
    }

    public static Picture getCloud() {
        return cloud;
    }

    public static void setCloud(Picture cloud) {
        GameAssets.cloud = cloud;
    }

    public static Picture getRock() {
        return rock;
    }

    public static void setRock(Picture rock) {
        GameAssets.rock = rock;
    }

    public static Picture getPlatform() {
        return platform;
    }

    public static void setPlatform(Picture platform) {
        GameAssets.platform = platform;
    }

    public static Picture getFlag() {
        return flag;
    }

    public static void setFlag(Picture flag) {
        GameAssets.flag = flag;
    }

    public static Picture getStar() {
        return star;
    }

    public static void setStar(Picture star) {
        GameAssets.star = star;
    }

    public static Picture getSun2() {
        return sun2;
    }

    public static void setSun2(Picture sun2) {
        GameAssets.sun2 = sun2;
    }

    public static Picture getArrow() {
        return arrow;
    }

    public static void setArrow(Picture arrow) {
        GameAssets.arrow = arrow;
    }

    public static Picture getLogo() {
        return logo;
    }

    public static void setLogo(Picture logo) {
        GameAssets.logo = logo;
    }

    public static Picture getButton() {
        return button;
    }

    public static void setButton(Picture button) {
        GameAssets.button = button;
    }

    public static Picture getIcon() {
        return icon;
    }

    public static void setIcon(Picture icon) {
        GameAssets.icon = icon;
    }

    public static Picture getMenu() {
        return menu;
    }

    public static void setMenu(Picture menu) {
        GameAssets.menu = menu;
    }

    public static Picture getBird() {
        return bird;
    }

    public static void setBird(Picture bird) {
        GameAssets.bird = bird;
    }

    public static Picture getTree() {
        return tree;
    }

    public static void setTree(Picture tree) {
        GameAssets.tree = tree;
    }

    public static Picture getBush() {
        return bush;
    }

    public static void setBush(Picture bush) {
        GameAssets.bush = bush;
    }

    public static Picture getGrass() {
        return grass;
    }

    public static void setGrass(Picture grass) {
        GameAssets.grass = grass;
    }

    public static Picture getSun() {
        return sun;
    }

    public static void setSun(Picture sun) {
        GameAssets.sun = sun;
    }

    public static Picture getMoon() {
        return moon;
    }

    public static void setMoon(Picture moon) {
        GameAssets.moon = moon;
    }

    public static SoundEffect getStartSound() {
        return startSound;
    }

    public static void setStartSound(SoundEffect startSound) {
        GameAssets.startSound = startSound;
    }

    public static SoundEffect getMenuSound() {
        return menuSound;
    }

    public static void setMenuSound(SoundEffect menuSound) {
        GameAssets.menuSound = menuSound;
    }

    public static SoundEffect getClickSound() {
        return clickSound;
    }

    public static void setClickSound(SoundEffect clickSound) {
        GameAssets.clickSound = clickSound;
    }

    public static SoundEffect getWinSound() {
        return winSound;
    }

    public static void setWinSound(SoundEffect winSound) {
        GameAssets.winSound = winSound;
    }

    public static SoundEffect getLoseSound() {
        return loseSound;
    }

    public static void setLoseSound(SoundEffect loseSound) {
        GameAssets.loseSound = loseSound;
    }

    public static SoundEffect getJumpSound() {
        return jumpSound;
    }

    public static void setJumpSound(SoundEffect jumpSound) {
        GameAssets.jumpSound = jumpSound;
    }

    public static SoundEffect getHitSound() {
        return hitSound;
    }

    public static void setHitSound(SoundEffect hitSound) {
        GameAssets.hitSound = hitSound;
    }
}
