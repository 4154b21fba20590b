package one.radionenko.limita.game;

import java.util.TimerTask;

class ExpireTask extends TimerTask {
    final Intro intro;

    ExpireTask(Intro intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        intro.expired = true;
        this.cancel();
    }
}
