/*
 * Gathers the game's random picks behind one shared java.util.Random: colours from fixed tables,
 * numbers in a range, coin flips, sprite sizes stepped from Sprite's static fields, and movement
 * codes for Meteor. Each table method draws one index with nextInt and maps it through a switch,
 * so every entry is equally likely.
 */
package one.radionenko.limita;

import java.util.Random;

public final class RandomUtil {
    private static final Random random = new Random();

    /**
     * Белый цвет ARGB со случайной прозрачностью.
     */
    public static int randomWhite() {
        // nextInt(9) yields 0 to 8 and every case is covered, so the return after the switch is
        // never reached.
        switch (random.nextInt(9)) {
            case 0:
                return 234881023;
            case 1:
                return 452984831;
            case 2:
                return 654311423;
            case 3:
                return 872415231;
            case 4:
                return 1090519039;
            case 5:
                return 1308622847;
            case 6:
                return 1509949439;
            case 7:
                return 1728053247;
            case 8:
                return 1946157055;
        }
        return 234881023;
    }

    public static int randomBetween(int min, int max) {
        // nextInt(max) gives 0 to max-1; the result is shifted by min and capped at max. For
        // randomBetween(1, 3) this yields 1, 2 or 3 with equal odds.
        int out = random.nextInt(max) + min;
        return out < max ? out : max;
    }

    /**
     * Picks one of nine fixed ARGB colours at random; the final return is never reached.
     */
    public static int randomColor() {
        switch (random.nextInt(9)) {
            case 0:
                return 1089019491;
            case 1:
                return 1090490112;
            case 2:
                return 1090513723;
            case 3:
                return 1078767440;
            case 4:
                return 1073790164;
            case 5:
                return 1073903549;
            case 6:
                return 1083975600;
            case 7:
                return 1089749814;
            case 8:
                return 1946157055;
        }
        return 1089019491;
    }

    public static boolean randomBoolean() {
        return random.nextBoolean();
    }

    public static int randomCircleSize() {
        // Returns startY plus 0 to 8 steps of stepY; for example, with startY 10 and stepY 5 the
        // range is 10 to 50 in steps of 5.
        switch (random.nextInt(9)) {
            case 0:
                return Sprite.startY;
            case 1:
                return Sprite.startY + Sprite.stepY;
            case 2:
                return Sprite.startY + Sprite.stepY * 2;
            case 3:
                return Sprite.startY + Sprite.stepY * 3;
            case 4:
                return Sprite.startY + Sprite.stepY * 4;
            case 5:
                return Sprite.startY + Sprite.stepY * 5;
            case 6:
                return Sprite.startY + Sprite.stepY * 6;
            case 7:
                return Sprite.startY + Sprite.stepY * 7;
            case 8:
                return Sprite.startY + Sprite.stepY * 8;
        }
        return Sprite.startY;
    }

    /**
     * Случайный размер частицы меню.
     */
    public static int randomParticleSize() {
        // Offsets are 0 to 7 steps of stepX above half of areaWidth; nextInt(8) covers every case,
        // so the areaWidth fallback is never returned.
        switch (random.nextInt(8)) {
            case 0:
                return Sprite.areaWidth / 2;
            case 1:
                return Sprite.areaWidth / 2 + Sprite.stepX;
            case 2:
                return Sprite.areaWidth / 2 + Sprite.stepX * 2;
            case 3:
                return Sprite.areaWidth / 2 + Sprite.stepX * 3;
            case 4:
                return Sprite.areaWidth / 2 + Sprite.stepX * 4;
            case 5:
                return Sprite.areaWidth / 2 + Sprite.stepX * 5;
            case 6:
                return Sprite.areaWidth / 2 + Sprite.stepX * 6;
            case 7:
                return Sprite.areaWidth / 2 + Sprite.stepX * 7;
        }
        return Sprite.areaWidth;
    }

    /**
     * Случайный код движения спрайта (3..14).
     */
    public static int randomDirection() {
        // Each of the twelve codes 3 to 14 has a 1 in 12 chance; Meteor's two move switches act on
        // these codes.
        switch (random.nextInt(12)) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 7;
            case 5:
                return 8;
            case 6:
                return 9;
            case 7:
                return 10;
            case 8:
                return 11;
            case 9:
                return 12;
            case 10:
                return 13;
            case 11:
                return 14;
        }
        return 5;
    }
}
