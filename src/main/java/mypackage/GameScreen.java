/*
 * Runs one level-based vertical shooter screen. The constructor loads images and builds the user
 * ship, two enemies, the pickup sprites and two batteries, and init then starts a game thread
 * whose run loop scrolls the background, moves up to four enemy slots, checks rams and bullet
 * hits, advances stages and spawns new waves through createEnemy. paint reads the same fields to
 * draw either the play field, a level-completed panel or a win panel, and applies the held arrow
 * key. Short-lived Energy and Explo threads animate pickups and explosions and share the
 * powerFalling, exploding and iscollide flags with the loop and paint. pause, release, start and
 * stop move the running field that parks, resumes or ends the loop.
 */
package mypackage;

import com.dorrarix.midp.games.mplayer.FunPlayer;
import com.dorrarix.midp.games.spritehandler.ChildScreen;
import com.dorrarix.midp.games.spritehandler.FunPainter;
import com.dorrarix.midp.games.spritehandler.LayerSprite;
import com.dorrarix.midp.games.spritehandler.MainScreen;
import com.dorrarix.midp.games.spritehandler.Screen;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * The game thread, the painting and key thread, and the Energy and Explo threads all read and
 * write these fields; only the running handshake uses wait and notifyAll on this object.
 */
public class GameScreen extends ChildScreen implements Runnable, LayerSprite {

    /**
     * The game-loop thread; release starts a new one when this is null or no longer alive, start
     * only when it is null.
     */
    Thread thread;
    /**
     * Set to the newest instance in the constructor and cleared to null after a loss or after
     * checkTopScore.
     */
    static GameScreen gameScreen;
    boolean isTopScore;
    Scorer scorer;
    Screen backScreen;
    FunPlayer player;
    /**
     * Starts at 1 and is raised at each stage clear up to 3; it sets the points per kill, the
     * pickup spacing and which enemy layouts can be chosen, and is passed to each ship when it is
     * built.
     */
    private int stage = 1;
    /**
     * Loop control read by run: 0 keeps running, 2 parks the loop in wait, 1 ends it.
     */
    int running;
    Image bg;
    Image explo;
    Image stack;
    UserShip user;
    EnemyShip eship1, eship2, eship3, eship4;
    /**
     * bgY climbs from -320 to 0 in steps of 5 and then jumps back, so one scroll cycle is 64
     * passes; because 320 is a multiple of 5 the value lands exactly on 0.
     */
    int bgX = 0, bgY = -320;
    /**
     * Spawn points of the four enemy slots. A slot that passes the bottom is put back here, and
     * createEnemy places new ships at offsets from these values.
     */
    int esx1 = 0, esy1 = -50, esx2 = 120, esy2 = -200, esx3 = 60, esy3 = -150, esx4 = 180, esy4 = -100;
    Sprite explosion, energy, health, energyIndicator, healthIndicator;
    /**
     * Enemies destroyed in the current wave, by ram or by bullet; run compares it with noOfenemy,
     * and createEnemy sets it back to 0.
     */
    int noOfeship;
    Battery ebattery, hbattery;
    Random random;
    boolean exploding;

    /**
     * eship1 and eship4 are not built here and stay null until createEnemy runs. The user ship is
     * placed with its left edge at half the screen width and its bottom edge on the bottom of the
     * screen.
     */
    public GameScreen(Screen parentScreen, MainScreen ms, Scorer scorer) {
        super(parentScreen, ms);
        player = mainScreen.getSoundTools();
        gameScreen = this;


        setBackPng("/images/back.png");

        backScreen = parentScreen;
        this.scorer = scorer;

        try {
            bg = Image.createImage("/images/stars.png");
            Image img = Image.createImage("/images/shipmain.png");
            // The user ship is given a 21 by 21 frame size and the current stage.
            user = new UserShip(img, mainScreen.getWidth() / 2, mainScreen.getHeight() - img.getHeight(), 21, 21, stage, true, this);
            eship2 = new EnemyShip(Image.createImage("/images/eship2.png"), esx2, esy2, 0, 0, stage, true, true, true, this);
            eship3 = new EnemyShip(Image.createImage("/images/eship3.png"), esx3, esy3, 0, 0, stage, true, true, false, this);
            explo = Image.createImage("/images/explosion.png");
            // The two indicator icons sit at fixed pixel positions, energy on the right and health
            // on the left, with each battery drawn 20 px below its icon.
            energyIndicator = new Sprite(Image.createImage("/images/energyindi.png"), 13, 15);
            energyIndicator.setPosition(212, 70);
            healthIndicator = new Sprite(Image.createImage("/images/healthindi.png"), 13, 15);
            healthIndicator.setPosition(12, 70);
            explosion = new Sprite(explo, 41, 41);
            energy = new Sprite(Image.createImage("/images/energy.png"), 16, 19);
            health = new Sprite(Image.createImage("/images/Health.png"), 16, 19);
            stack = Image.createImage("/images/stack.png");
            // Each Battery is built and then setBattery is called on it; firePressed repeats the
            // same two steps when it rebuilds the batteries for a new level.
            ebattery = new Battery(stack, 210, 90, "/images/energyfill.png");
            ebattery.setBattery();
            hbattery = new Battery(stack, 10, 90, "/images/healthfill.png");
            hbattery.setBattery();
        } catch (IOException ex) {
        }

        init();
    }

    /**
     * Drops the enemies, pickup sprites, batteries and background. Call it only once the screen is
     * no longer painted or looped: paint and run use the background, batteries and explosion
     * sprite without null checks.
     */
    public void refresh() {
        eship1 = eship2 = eship3 = eship4 = null;
        health = null;
        energy = null;
        explosion = null;
        hbattery = null;
        ebattery = null;
        bg = null;
    }

    /**
     * Each call starts another thread on this object's run, without checking whether one is
     * already running.
     */
    protected void init(FunPainter p) {
        thread = new Thread(this);
        thread.start();
    }

    /**
     * enemiesMoving is cleared first so the loop stops moving enemies. backScreen must be a
     * MenuScreen or the casts below fail. Its menu goes to item 0 after a loss, 1 otherwise.
     */
    public void back() {
        enemiesMoving = false;
        pause();
        super.back();
        mainScreen.getSoundTools().setSoundOff();
        // The menu screen is made current and then released so that it resumes; the game thread of
        // this screen stays parked by the pause above.
        getMainScreen().setScreen(backScreen);
        backScreen.release();
        if (lose) {
            ((MenuScreen) backScreen).menu.selectedIndex = 0;
        } else {
            ((MenuScreen) backScreen).menu.selectedIndex = 1;
        }
    }

    /**
     * Holding an arrow key moves the ship 10 px on each repaint, since the key is applied here
     * rather than in the loop. Exactly one of three views is drawn: the win panel once win is set,
     * the level-completed panel while levelCrossed is set, otherwise the play field.
     */
    public void paint(Graphics g) {
        super.paint(g);
        if (!win) {
            if (!levelCrossed) {
                switch (key) {
                    case RIGHT_ARROW:
                        rightArrowPressed();
                        break;
                    case LEFT_ARROW:
                        leftArrowPressed();
                        break;
                    case DOWN_ARROW:
                        downArrowPressed();
                        break;
                    case UP_ARROW:
                        upArrowPressed();
                        break;
                }
                // The background is drawn at bgY between -320 and 0, so its top lies above the
                // screen and the stars seem to move down as run raises bgY.
                g.drawImage(bg, bgX, bgY, 0);
                g.setColor(0xffff00);
                g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                // This is the score of the current stage only; run copies it to pointScore and
                // sets it back to 0 at each stage clear.
                g.drawString(" " + score, 175, 5, 0);
                energyIndicator.paint(g);
                healthIndicator.paint(g);
                ebattery.paintBattery(g);
                hbattery.paintBattery(g);
                // The user ship is drawn before the enemies, so enemies overlap it.
                user.paint1(g);
                if (eship1 != null && eship1.isAlive) {
                    eship1.paintEnemy(g);
                }
                if (eship2 != null && eship2.isAlive) {
                    eship2.paintEnemy(g);
                }
                if (eship3 != null && eship3.isAlive) {
                    eship3.paintEnemy(g);
                }
                if (eship4 != null && eship4.isAlive) {
                    eship4.paintEnemy(g);
                }
                // exploding is true only while an explosion animates; setting iscollide here
                // re-enables ram damage once it ends.
                if (exploding) {
                    explosion.paint(g);
                } else {
                    iscollide = true;
                }
                // power is whichever shared sprite, energy or health, isEnemyCollide last dropped.
                if (powerFalling) {
                    power.paint(g);
                }
                // The loss text is drawn over the play field; userCollide switches back to the
                // menu after a 1.5 s sleep.
                if(lose){                  
                    g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
                    g.setColor(0xffff00);
                    g.drawString("Sorry", 60, 140, Graphics.BOTTOM|Graphics.LEFT);
                    g.drawString("You lose", 60, 160, Graphics.BOTTOM|Graphics.LEFT);
                    g.drawString("Play Again", 60, 180, Graphics.BOTTOM|Graphics.LEFT);
                }
            } else {
                // The panel is drawn over the last frame and stays until firePressed clears
                // levelCrossed.
                g.setColor(0x000000);
                g.fillRect(10, 90, 220, 100);
                g.setColor(0xffff00);
                g.drawRect(9, 89, 221, 101);

                g.setColor(0xffffff);
                g.drawString("level "+(stage-1)+" completed.",30,120,Graphics.BOTTOM | Graphics.LEFT);
                // pointScore is the stage score saved just before score is reset, and total is the
                // sum over all cleared stages.
                g.drawString("Score =" + pointScore, 30, 130, 0);
                g.drawString("Total = " + total, 30, 150, 0);
                g.drawString("Press 5/middle key", 10, 290, 0);
            }
        } else {
            // Nothing in this class clears win, so once set this panel is all that paint draws.
            g.setColor(0x000000);
            g.fillRect(10, 90, 220, 100);
            g.setColor(0xffff00);
            g.drawRect(9, 89, 221, 101);

            g.setColor(0xffffff);
            g.drawString("Congratulation",30,120,Graphics.BOTTOM | Graphics.LEFT);
           g.drawString("You won", 30, 130, 0);
        }
    }

    /**
     * The bound is checked before the 10 px step, so from x = 5 the ship moves to -5; the other
     * three arrow methods work the same way.
     */
    protected void leftArrowPressed() {
        if (user.getX() > 0 && user.isAlive) {
            user.moveLeft(10);
        }
    }

    protected void rightArrowPressed() {
        // The play area is taken as a fixed 240 by 320 px here, while the constructor uses the
        // size reported by mainScreen.
        if (user.getX() < 240 - user.getWidth() && user.isAlive) {
            user.moveRight(10);
        }
    }

    protected void downArrowPressed() {
        if (user.getY() < 320 - user.getHeight() && user.isAlive) {
            user.moveDown(10);
        }
    }

    protected void upArrowPressed() {
        if (user.getY() > 0 && user.isAlive) {
            user.moveUp(10);
        }
    }

    /**
     * Has two roles: while the ship is alive and no level is finished it fires, unless an
     * explosion is animating; otherwise it starts the next wave.
     */
    protected void firePressed() {
        if (user.isAlive && !levelCrossed) {
            if (!exploding) {
                user.fire();
            }
        } else {
            // start the next level (or resume) after the level-completed screen
            try {
                // The one-second sleep runs on the thread that delivered the key press.
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
            }
            // createEnemy sets noOfeship to 0 and picks a new wave, and release wakes the loop
            // that run parked with pause at the stage clear.
            createEnemy();
            release();
            // restoreBatteries is cleared only on a loss, so after losing, energy, health and
            // isAlive are not restored. Otherwise energy and health go back to 21 and both
            // batteries are rebuilt full.
            if (restoreBatteries) {
                user.energy = 21;
                user.health = 21;
                indicate = true;
                levelCrossed = false;
                enemiesMoving = true;
                ebattery = null;
                hbattery = null;
                ebattery = new Battery(stack, 210, 90, "/images/energyfill.png");
                ebattery.setBattery();
                hbattery = new Battery(stack, 10, 90, "/images/healthfill.png");
                hbattery.setBattery();
            }
        }
    }
    /**
     * iscollide allows ram damage, levelCrossed marks a stage clear, powerDropped asks run to
     * start an Energy thread, collision lets an energy pickup be taken when energy is 0, and
     * powerFalling keeps a pickup falling and drawn.
     */
    boolean iscollide = true, levelCrossed, win, powerDropped, enemiesMoving = true, restoreBatteries = true, collision, powerFalling;
    /**
     * noOfenemy is the size of the current wave, the four counters count the steps each slot has
     * moved for the fire cadence, and duration counts Energy ticks.
     */
    int noOfenemy = 2, duration = 0, counter1 = 0, counter2 = 0, counter3 = 0, counter4 = 0;

    public void run() {
        random = new Random();
        // Set to 0 each time a thread enters run, so a thread started after stop runs again.
        running = 0;
        while (running != 1) {
            // pause() parks the loop here until release, start or stop notifies it.
            synchronized (this) {
                while (running == 2) {
                    try {
                        wait();
                    } catch (InterruptedException ex) {
                    }
                }
            }
            // powerFalling tells paint to draw power until the Energy thread clears it.
            if (powerDropped) {
                powerFalling = true;
                new Thread(new Energy()).start();
                powerDropped = false;
            }
            // scroll the star background
            if (!levelCrossed) {
                if (bgY != 0) {
                    bgY += 5;
                } else {
                    bgY = -320;
                }
            }
            // Health reaching 0 ends the stage either way: here the score has met stageScore and
            // the stage is cleared, while userCollide treats health 0 with a lower score as a
            // loss.
            if (score >= stageScore && user.health == 0) {
                // Stages 1 and 2 lead to the next stage; clearing stage 3 wins the game. Example:
                // stageScore goes 1000, then 1500, then 2000.
                if (stage < 3) {
                    // colides set to true slows enemy fire to every 7th step; createEnemy sets it
                    // back to false.
                    colides = true;
                    play(7, 1);
                    powerDropped = false;
                    // stage is advanced before the level-completed screen is shown, which is why
                    // paint prints stage - 1. score starts again at 0 each level while total
                    // accumulates, and killCount restarts the pickup count.
                    stage++;
                    stageScore += 500;
                    pointScore = score;
                    total += score;
                    score = 0;
                    levelCrossed = true;
                    killCount = 0;
                    eship4 = eship3 = eship2 = eship1 = null;
                    // The loop parks at the top of its next pass until firePressed calls release.
                    pause();
                } else {
                    // The win path sleeps 2 s on the game thread, then checkTopScore may switch
                    // screens before stop ends the loop.
                    play(8, 1);
                    total += score;
                    win = true;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException ex) {
                    }
                    checkTopScore();
                    stop();
                }
            }
            // enemiesMoving gates all enemy movement and hit checks. back, the loss path and
            // checkTopScore clear it; firePressed sets it again when a new level starts.
            if (!levelCrossed && enemiesMoving) {
                try {
                    // A slot keeps moving down while its y is below 356, then, if still alive, is
                    // moved back to its spawn point with its counter at 0. Slots move 9, 8, 9 and
                    // 10 px per pass, each step followed by a 50 ms sleep, so a pass with four
                    // enemies sleeps at least 200 ms.
                    if (eship1 != null && eship1.getY() < 356) {
                        counter1++;
                        eship1.moveDown(9);
                        Thread.sleep(50);
                        // On a ram the enemy is destroyed and counted only while iscollide is
                        // true, that is while no explosion is animating; the hit sounds play
                        // either way.
                        if (eship1.collidesWith(user, true)) {
                            if (iscollide)
                            {
                                // collision is set to false before each userCollide call from this
                                // loop.
                                collision = false;
                                userCollide();
                                noOfeship++;
                                new Thread(new Explo(eship1)).start();
                            }
                            play(4, 1);
                            // The 300 ms sleeps here and after every hit stall all enemy movement;
                            // the loop then switches back to sound 1 with loop count -1.
                            Thread.sleep(300);
                            play(1, -1);
                        }
                        // Example: with colides false, slot 1 fires when its counter is 3, 6, 9
                        // and so on and its y is between 5 and 280; with colides true only at 7,
                        // 14 and so on. Slot 4 uses every 2nd step instead of every 3rd.
                        if (colides) {
                            if (eship1.getY() > 5 && eship1.getY() < 280 && counter1 % 7 == 0 && eship1.isShip) {
                                eship1.fire();
                            }
                        } else {
                            if (eship1.getY() > 5 && eship1.getY() < 280 && counter1 % 3 == 0 && eship1.isShip) {
                                eship1.fire();
                            }
                        }
                    } else {
                        if (eship1 != null && eship1.isAlive) {
                            iscollide = true;
                            counter1 = 0;
                            eship1.setPosition(esx1, esy1);
                        }
                    }
                    if (eship2 != null && eship2.getY() < 356) {
                        counter2++;
                        eship2.moveDown(8);
                        Thread.sleep(50);
                        if (eship2.collidesWith(user, true)) {
                            if (iscollide)
                            {
                                collision = false;
                                userCollide();
                                noOfeship++;
                                new Thread(new Explo(eship2)).start();
                            }
                            play(4, 1);
                            Thread.sleep(300);
                            play(1, -1);
                        }
                        if (colides) {
                            if (eship2.getY() > 5 && eship2.getY() < 280 && counter2 % 7 == 0 && eship2.isShip) {
                                eship2.fire();
                            }
                        } else {
                            if (eship2.getY() > 5 && eship2.getY() < 280 && counter2 % 3 == 0 && eship2.isShip) {
                                eship2.fire();
                            }
                        }
                    } else {
                        if (eship2 != null && eship2.isAlive) {
                            iscollide = true;
                            counter2 = 0;
                            eship2.setPosition(esx2, esy2);
                        }
                    }
                    if (eship3 != null && eship3.getY() < 356) {
                        counter3++;
                        eship3.moveDown(9);
                        Thread.sleep(50);
                        if (eship3.collidesWith(user, true)) {
                            if (iscollide)
                            {
                                collision = false;
                                userCollide();
                                noOfeship++;
                                new Thread(new Explo(eship3)).start();
                            }
                            play(4, 1);
                            Thread.sleep(300);
                            play(1, -1);
                        }
                        if (colides) {
                            if (eship3.getY() > 5 && eship3.getY() < 280 && counter3 % 7 == 0 && eship3.isShip) {
                                eship3.fire();
                            }
                        } else {
                            if (eship3.getY() > 5 && eship3.getY() < 280 && counter3 % 3 == 0 && eship3.isShip) {
                                eship3.fire();
                            }
                        }
                    } else {
                        if (eship3 != null && eship3.isAlive) {
                            iscollide = true;
                            counter3 = 0;
                            eship3.setPosition(esx3, esy3);
                        }
                    }
                    if (eship4 != null && eship4.getY() < 356) {
                        counter4++;
                        eship4.moveDown(10);
                        Thread.sleep(50);
                        if (eship4.collidesWith(user, true)) {
                            if (iscollide)
                            {
                                collision = false;
                                userCollide();
                                noOfeship++;
                                new Thread(new Explo(eship4)).start();
                            }
                            play(4, 1);
                            Thread.sleep(300);
                            play(1, -1);
                        }
                        if (colides) {
                            if (eship4.getY() > 5 && eship4.getY() < 280 && counter4 % 7 == 0 && eship4.isShip) {
                                eship4.fire();
                            }
                        } else {
                            if (eship4.getY() > 5 && eship4.getY() < 280 && counter4 % 2 == 0 && eship4.isShip) {
                                eship4.fire();
                            }
                        }
                    } else {
                        if (eship4 != null && eship4.isAlive) {
                            counter4 = 0;
                            iscollide = true;
                            eship4.setPosition(esx4, esy4);
                        }
                    }

                    // user's bullets against enemies: at most one hit per pass
                    Enumeration en = user.bullet.elements();
                    while (en.hasMoreElements()) {
                        Bullete b = (Bullete) en.nextElement();
                        if (eship1 != null && isEnemyCollide(b, eship1))
                        {
                            noOfeship++;
                            // With health full, collision and indicate are set so that the next
                            // pickup dropped is energy and it can be taken even when energy is 0.
                            if (user.health == 21) {
                                collision = true;
                                indicate = true;
                            }
                            // The slot is emptied at once; the Explo thread started in
                            // isEnemyCollide keeps its own reference to finish the animation.
                            eship1 = null;
                            play(5, 1);

                            Thread.sleep(300);
                            play(1, -1);
                            break;
                        } else if (eship2 != null && isEnemyCollide(b, eship2)) {
                            noOfeship++;
                            eship2 = null;
                            if (user.health == 21) {
                                collision = true;
                                indicate = true;
                            }
                            play(5, 1);
                            Thread.sleep(300);
                            play(1, -1);
                            break;
                        } else if (eship3 != null && isEnemyCollide(b, eship3)) {
                            noOfeship++;
                            eship3 = null;
                            if (user.health == 21) {
                                collision = true;
                                indicate = true;
                            }
                            play(5, 1);
                            Thread.sleep(300);
                            play(1, -1);
                            break;
                        } else if (eship4 != null && isEnemyCollide(b, eship4)) {
                            noOfeship++;
                            if (user.health == 21) {
                                collision = true;
                                indicate = true;
                            }
                            eship4 = null;
                            play(5, 1);
                            Thread.sleep(300);
                            play(1, -1);
                            break;
                        }
                    }
                    // enemy bullets against the user: at most one hit per enemy
                    if (user.isAlive) {
                        if (eship1 != null && eship1.isAlive) {
                            Enumeration e = eship1.bullet.elements();
                            while (e.hasMoreElements()) {
                                Bullete b = (Bullete) e.nextElement();
                                if (b.collidesWith(user, false)) {
                                    collision = false;
                                    // The bullet is removed before userCollide so the same bullet
                                    // cannot be charged again on a later pass.
                                    b.remove();
                                    userCollide();
                                    play(4, 1);
                                    Thread.sleep(300);
                                    play(1, -1);
                                    break;
                                }
                            }
                        }
                        if (eship2 != null && eship2.isAlive) {
                            Enumeration e1 = eship2.bullet.elements();
                            while (e1.hasMoreElements()) {
                                Bullete b = (Bullete) e1.nextElement();
                                if (b.collidesWith(user, false)) {
                                    collision = false;
                                    b.remove();
                                    userCollide();
                                    play(4, 1);
                                    Thread.sleep(300);
                                    play(1, -1);
                                    break;
                                }
                            }
                        }
                        if (eship3 != null && eship3.isAlive) {
                            Enumeration e2 = eship3.bullet.elements();
                            while (e2.hasMoreElements()) {
                                Bullete b = (Bullete) e2.nextElement();
                                if (b.collidesWith(user, false)) {
                                    collision = false;
                                    b.remove();
                                    userCollide();
                                    play(4, 1);
                                    Thread.sleep(300);
                                    play(1, -1);
                                    break;
                                }
                            }
                        }
                        if (eship4 != null && eship4.isAlive) {
                            Enumeration e3 = eship4.bullet.elements();
                            while (e3.hasMoreElements()) {
                                Bullete b = (Bullete) e3.nextElement();
                                if (b.collidesWith(user, false)) {
                                    collision = false;
                                    b.remove();
                                    userCollide();
                                    play(4, 1);
                                    Thread.sleep(300);
                                    play(1, -1);
                                    break;
                                }
                            }
                        }
                    }
                    // whole wave destroyed: spawn the next one
                    if (noOfeship == noOfenemy) {
                        colides = false;
                        Thread.sleep(10);
                        createEnemy();
                    }
                } catch (java.lang.InterruptedException ex) {
                }
            }
        }
    }
    /**
     * indicate chooses the next pickup, energy while true and health while false; userCollide
     * clears it once energy is spent.
     */
    boolean indicate = true, lose, colides;

    // a hit drains energy first; once energy is gone it drains health
    public void userCollide() {
        if (user.energy > 0 || (user.energy == 0 && collision)) {
            user.energy -= 3;
            ebattery.batteryDown(user.energy);
        } else {
            indicate = false;
            if (user.health > 0) {
                user.health -= 7;
                hbattery.batteryDown(user.health);
            }
            // The loss path runs on the game thread: it stops the loop, sleeps 1.5 s and returns
            // to the menu through back.
            if (user.health == 0 && score < stageScore) {
                powerDropped = false;
                user.setVisible(false);
                user.bullet.removeAllElements();
                user.isAlive = false;
                lose = true;
                enemiesMoving = false;
                // restoreBatteries set to false keeps firePressed from refilling energy and health
                // after a loss.
                restoreBatteries = false;
                play(4, 1);
                stop();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                gameScreen = null;
                back();
            }
        }
    }

    /**
     * Picks one of several wave layouts at random and fills one to four slots, setting noOfenemy
     * to the number of ships built and the unused slots to null. Example: stage 2 with outer 0 and
     * inner 2 builds four enemies with rock images in slots 1 and 4.
     */
    public void createEnemy() {
        noOfeship = 0;
        colides = false;
        // Each EnemyShip call reads type right after the getImage or getRock call before it, since
        // Java evaluates arguments left to right and those methods set type.
        switch (random.nextInt(4)) {
            case 0:
                // In stage 1 this layout uses only ship images; later stages may mix in rocks.
                if (stage == 1) {
                    colides = false;
                    switch (random.nextInt(2)) {
                        case 0:
                            eship4 = null;
                            noOfenemy = 3;
                            eship1 = new EnemyShip(getImage(), esx1 + 20, esy1 - 20, 0, 0, stage, true, true, type, this);
                            eship2 = new EnemyShip(getImage(), esx2 + 40, esy2 - 10, 0, 0, stage, true, true, type, this);
                            eship3 = new EnemyShip(getImage(), esx3 + 30, esy3 - 5, 0, 0, stage, true, true, type, this);
                            break;
                        case 1:
                            noOfenemy = 2;
                            eship3 = eship4 = null;
                            eship1 = new EnemyShip(getImage(), esx1 + 30, esy1, 0, 0, stage, true, true, type, this);
                            eship2 = new EnemyShip(getImage(), esx4 - 30, esy2, 0, 0, stage, true, true, type, this);
                            break;
                    }
                } else {
                    colides = false;
                    switch (random.nextInt(3)) {
                        case 0:
                            noOfenemy = 3;
                            eship1 = null;
                            eship2 = new EnemyShip(getImage(), esx2 - 30, esy2 - 10, 0, 0, stage, true, true, type, this);
                            eship3 = new EnemyShip(getRock(), esx3 - 30, esy3 - 5, 0, 0, stage, true, false, type, this);
                            eship4 = new EnemyShip(getImage(), esx4 - 30, esy4 - 15, 0, 0, stage, true, true, type, this);
                            break;
                        case 1:
                            noOfenemy = 2;
                            eship3 = eship4 = null;
                            eship1 = new EnemyShip(getImage(), esx1 + 30, esy1, 0, 0, stage, true, true, type, this);
                            eship2 = new EnemyShip(getImage(), esx4 - 30, esy2, 0, 0, stage, true, true, type, this);
                            break;
                        case 2:
                            noOfenemy = 4;
                            eship1 = new EnemyShip(getRock(), esx1, esy1, 0, 0, stage, true, false, type, this);
                            eship2 = new EnemyShip(getImage(), esx2, esy2, 0, 0, stage, true, true, type, this);
                            eship3 = new EnemyShip(getImage(), esx3, esy3, 0, 0, stage, true, true, type, this);
                            eship4 = new EnemyShip(getRock(), esx4, esy4, 0, 0, stage, true, false, type, this);
                            break;
                    }
                }
                break;
            case 1:
                noOfenemy = 2;
                eship3 = eship4 = null;
                colides = false;
                switch (random.nextInt(2)) {
                    case 0:
                        eship1 = new EnemyShip(getImage(), esx1 + 30, esy1, 0, 0, stage, true, true, type, this);
                        eship2 = new EnemyShip(getImage(), esx4 - 25, esy2, 0, 0, stage, true, true, type, this);
                        break;
                    case 1:
                        eship1 = new EnemyShip(getImage(), esx3 - 10, esy3, 0, 0, stage, true, true, type, this);
                        eship2 = new EnemyShip(getImage(), esx4 - 50, esy4, 0, 0, stage, true, true, type, this);
                        break;
                }
                break;
            case 2:
                colides = false;
                switch (random.nextInt(2)) {
                    case 0:
                        noOfenemy = 3;
                        eship1 = null;
                        if (stage == 1) {
                            eship2 = new EnemyShip(getImage(), esx1 + 20, esy1, 0, 0, stage, true, true, type, this);
                            eship3 = new EnemyShip(getImage(), esx3 + 20, esy3, 0, 0, stage, true, true, type, this);
                            eship4 = new EnemyShip(getImage(), esx4 - 20, esy4, 0, 0, stage, true, true, type, this);
                        } else {
                            eship2 = new EnemyShip(getRock(), esx1 + 20, esy2, 0, 0, stage, true, false, type, this);
                            eship3 = new EnemyShip(getImage(), esx3 + 30, esy3, 0, 0, stage, true, true, type, this);
                            eship4 = new EnemyShip(getImage(), esx4 - 15, esy4, 0, 0, stage, true, true, type, this);
                        }
                        break;
                    case 1:
                        noOfenemy = 2;
                        eship3 = eship4 = null;
                        eship1 = new EnemyShip(getImage(), esx1 + 30, esy1, 0, 0, stage, true, true, type, this);
                        eship2 = new EnemyShip(getImage(), esx4 - 30, esy2, 0, 0, stage, true, true, type, this);
                        break;
                }
                break;
            case 3:
                colides = false;
                eship2 = eship3 = eship4 = null;
                noOfenemy = 1;
                // This layout holds a single enemy; its fifth choice is a rock, which can happen
                // in any stage.
                switch (random.nextInt(5)) {
                    case 0:
                        eship1 = new EnemyShip(getImage(), esx1 + 60, esy1 - 30, 0, 0, stage, true, true, type, this);
                        break;
                    case 1:
                        eship1 = new EnemyShip(getImage(), esx2 - 20, esy2, 0, 0, stage, true, true, type, this);
                        break;
                    case 2:
                        eship1 = new EnemyShip(getImage(), esx3 + 20, esy3, 0, 0, stage, true, true, type, this);
                        break;
                    case 3:
                        eship1 = new EnemyShip(getImage(), esx4 - 90, esy4, 0, 0, stage, true, true, type, this);
                        break;

                    case 4:
                        eship1 = new EnemyShip(getRock(), esx3 + 30, esy3, 0, 0, stage, true, false, type, this);
                        break;


                }
                break;
        }
    }
    /**
     * stageScore is the score needed to clear the current stage; killCount counts kills toward
     * the next pickup.
     */
    int stageScore = 1000, score, total, killCount, pointScore;
    /**
     * Points at the energy or the health sprite; the Energy thread moves and collects whichever
     * one it refers to.
     */
    Sprite power;
    /**
     * Set as a side effect by getImage and getRock and read as an argument by the EnemyShip
     * constructor right after; getRock always sets it to false.
     */
    boolean type;

    /**
     * All four fire counters are zeroed on every test, so an enemy fires only after a pass in
     * which no user bullet was tested. Example: a kill is worth 50 points in stage 1 and 100
     * later, so 1000 takes 20 kills, 1500 takes 15 and 2000 takes 20; pickups come every 2nd, 3rd
     * and 4th kill in stages 1, 2 and 3.
     */
    public boolean isEnemyCollide(Bullete b, Ship ship) {
        counter1 = 0;
        counter2 = 0;
        counter3 = 0;
        counter4 = 0;
        if (b.collidesWith(ship, false)) {
            b.remove();
            killCount++;
            // every (stage + 1)-th kill drops an energy or health pickup
            if (killCount % (stage + 1) == 0) {
                if (indicate) {
                    energy.setVisible(true);
                    power = energy;
                    power.setPosition(ship.getRefPixelX(), ship.getRefPixelY());
                    // powerDropped makes run start one Energy thread. power, energy and health
                    // are shared sprites, so a new drop moves the same sprite.
                    powerDropped = true;
                } else {
                    power = health;
                    health.setVisible(true);
                    power.setPosition(ship.getRefPixelX(), ship.getRefPixelY());
                    powerDropped = true;
                }
            }
            // colides set to true slows enemy fire to every 7th step until the next wave is
            // created.
            colides = true;
            new Thread(new Explo(ship)).start();
            if (stage == 1) {
                score += 50;
            } else {
                score += 100;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns one of two rock images, each with chance one in two, and sets type to false; it
     * returns null if the image fails to load.
     */
    public Image getRock() {
        Image img = null;
        try {
            switch (random.nextInt(2) + 1) {
                case 1:
                    img = Image.createImage("/images/m1.png");
                    type = false;
                    break;
                case 2:
                    img = Image.createImage("/images/m2.png");
                    type = false;
                    break;
            }
        } catch (IOException ex) {
        }
        return img;
    }

    /**
     * Returns one of four enemy images, each with chance one in four; type is true for the first
     * two and false for the others, and null is returned if loading fails.
     */
    public Image getImage() {
        Image img = null;
        try {
            switch (random.nextInt(4)) {
                case 0:
                    img = Image.createImage("/images/eship1.png");
                    type = true;
                    break;
                case 1:
                    img = Image.createImage("/images/eship2.png");
                    type = true;
                    break;
                case 2:
                    img = Image.createImage("/images/eship3.png");
                    type = false;
                    break;
                case 3:
                    img = Image.createImage("/images/eship4.png");
                    type = false;
                    break;
            }
        } catch (IOException ex) {
        }
        return img;
    }

    // animates a falling pickup until it is collected or times out
    public class Energy implements Runnable {

        /**
         * Each tick shows frames 0 and 1 for 50 ms each and then drops the pickup 5 px, so the
         * 200-tick limit is about 20 s and 1000 px. A pickup is taken only below the cap of 21:
         * energy adds 3 if energy is not 0 or collision is set, and health adds 7 if health is not
         * 0. A refused pickup keeps falling until the limit.
         */
        public void run() {
            duration = 0;
            while (powerFalling)
            {
                try {
                    duration++;
                    power.setFrame(0);
                    Thread.sleep(50);
                    power.setFrame(1);
                    Thread.sleep(50);
                    power.move(0, 5);
                    if (user.collidesWith(power, false)) {
                        if (power.equals(energy)) {
                            if (user.energy != 0 || (user.energy == 0 && collision))
                            {
                                if (user.energy < 21) {
                                    user.energy += 3;
                                    ebattery.batteryCharge(user.energy);
                                    energy.setVisible(false);
                                    powerFalling = false;
                                }
                            }
                        } else if (power.equals(health)) {
                            if (user.health != 0) {
                                if (user.health < 21) {
                                    user.health += 7;
                                    hbattery.batteryCharge(user.health);
                                    health.setVisible(false);
                                    powerFalling = false;
                                }
                            }
                        }
                    }
                    // On timeout the sprite is not hidden, but paint stops drawing it because
                    // powerFalling is false.
                    if (duration >= 200) {
                        powerFalling = false;
                        duration = 0;
                    }
                } catch (java.lang.InterruptedException ex) {
                }
            }
        }
    }

    /**
     * One instance runs per destroyed ship, on its own thread, to animate the shared explosion
     * sprite.
     */
    public class Explo implements Runnable {

        /**
         * The ship is held here because the caller may already have set its slot to null.
         */
        Ship ship;

        /**
         * The ship is hidden at once, on the caller's thread, so a rammed ship can no longer be
         * counted again by a bullet while it explodes.
         */
        Explo(Ship ship) {
            this.ship = ship;
            ship.setVisible(false);
        }

        /**
         * Six frames 50 ms apart, about 300 ms, drifting down 1 px per frame up to 4 px. While it
         * runs, exploding makes paint draw the explosion and blocks firing, and iscollide blocks
         * ram damage. All explosions share this one sprite and this one exploding flag.
         */
        public void createExplosion(Ship ship) {
            iscollide = false;
            exploding = true;
            explosion.setPosition(ship.getRefPixelX(), ship.getRefPixelY());
            try {
                explosion.setFrame(0);
                Thread.sleep(50);
                explosion.setPosition(ship.getRefPixelX(), ship.getRefPixelY() + 1);
                explosion.setFrame(1);
                Thread.sleep(50);
                explosion.setPosition(ship.getRefPixelX(), ship.getRefPixelY() + 2);
                explosion.setFrame(2);
                Thread.sleep(50);
                explosion.setPosition(ship.getRefPixelX(), ship.getRefPixelY() + 3);
                explosion.setFrame(3);
                Thread.sleep(50);
                explosion.setPosition(ship.getRefPixelX(), ship.getRefPixelY() + 4);
                explosion.setFrame(4);
                Thread.sleep(50);
                explosion.setPosition(ship.getRefPixelX(), ship.getRefPixelY() + 4);
                explosion.setFrame(5);
                Thread.sleep(50);
                // Only when the animation ends is the ship marked dead and its bullets cleared, so
                // bullets it fired before can still hit the user until then.
                exploding = false;
                ship.isAlive = false;
                ship.bullet.removeAllElements();
            } catch (InterruptedException ex) {
            }
        }

        /**
         * Runs the whole animation on this thread, which then ends.
         */
        public void run() {
            createExplosion(ship);
        }
    }
    /**
     * Within this class key is set only by keyRepeated and cleared by keyReleased; paint matches
     * it against the arrow constants.
     */
    int key;

    public void keyRepeated(int keyCode) {
        key = keyCode;
    }

    public void keyReleased(int keycode) {
        super.keyReleased(keycode);
        key = 0;
    }

    /**
     * Does nothing when total is 0. With a new top score it opens the name entry screen with total
     * and sets the menu to item 0; otherwise it returns to the menu through back.
     */
    public void checkTopScore() {
        if(total > 0){
        isTopScore = scorer.isTopperScore(total);
        if (isTopScore) {

            try {
                enemiesMoving = false;
                mainScreen.getSoundTools().setSoundOff();
                ((MenuScreen) backScreen).menu.selectedIndex = 0;
                mainScreen.setScreen(new Userentery(backScreen, mainScreen, scorer, total));
                gameScreen = null;
            } catch (RecordStoreNotOpenException ex) {
                ex.printStackTrace();
            }

        } else {
            gameScreen = null;
            back();
        }
        }
    }

    /**
     * The SOUND setting is read on every call, and the sound is restarted only if the sound or the
     * loop count differs from what the player already has. Locking on player keeps calls from the
     * loop and the helper threads from overlapping; any exception is printed and dropped.
     */
    public void play(int sound, int loop) {
        try {
            synchronized (player) {
                if (mainScreen.getRecorder().get("SOUND").equals("true")) {
                    if (player.getCurrent() != sound || player.getLoopCount() != loop) {
                        player.playSound(sound, loop);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * running 2 parks the loop in run until release or start; only stop's 1 ends it.
     */
    public void pause() {
        super.pause();
        running = 2;
    }

    /**
     * Wakes a parked loop if the thread is still alive, or starts a new thread if there is none or
     * it has ended.
     */
    public void release() {
        super.release();
        if (thread != null && thread.isAlive()) {
            running = 0;
            synchronized (this) {
                notifyAll();
            }
        } else {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Unlike release this starts a thread only when thread is null; otherwise it sets running to 0
     * and wakes a parked loop.
     */
    public void start() {
        super.start();
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        } else {
            running = 0;
            synchronized (this) {
                notifyAll();
            }
        }
    }

    /**
     * The notify wakes a loop parked in wait so it can see running equal 1; a loop that is
     * mid-pass first finishes that pass.
     */
    public void stop() {
        super.stop();
        running = 1;
        synchronized (this) {
            notifyAll();
        }
    }
}
