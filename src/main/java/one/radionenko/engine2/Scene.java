/*
 * Base for game screens. GameView calls update then present each frame with dt in seconds, and
 * GameActivity drives the other methods.
 */
package one.radionenko.engine2;

public abstract class Scene {
    public final GameHost game;

    public Scene(GameHost game) {
        this.game = game;
    }

    public abstract void update(float dt);

    public abstract void pause();

    public abstract void resume();

    public abstract void present(float dt);

    public abstract void dispose();

    public abstract void backPressed();
}
