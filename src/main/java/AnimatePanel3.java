/*
 * Runs a numbered-chip board game on a Swing panel: a square grid of chips valued -9..9 is framed
 * by walls on the bottom and right and by corner markers on the top and left, while a background
 * thread moves every non-wall sprite with a gravity velocity and repaints. Hovering a chip
 * highlights it together with the chip below it on one turn, or the chip to its right on the
 * other, and a click removes that pair, scores it with the chosen operation and reports it to the
 * OpControls. Each time the sprites come to rest, run fires a "settled" event, and propertyChange
 * uses it to step a turn machine: switch gravity, hand over to play or the second player, and call
 * finishGame when no pair is left. setOperation, setOpSymbol, setDifficulty, setPlayers, setTop,
 * setBottom and setBoardSize are read when the board is built or scored, so they belong before
 * start.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class AnimatePanel3 extends JPanel
        implements Runnable, MouseListener, MouseMotionListener, PropertyChangeListener {

    public static final String E = "\u00E9";
    public static final int DEFAULT_SIZE = 4;

    /**
     * Chip grid indexed [row][column], matching each chip's Y and X positions; takeOff sets the
     * cells of removed chips to null.
     */
    private Sprite[][] board;
    private Image offImage;
    private Image back;
    /**
     * Rows 0..18 hold the chip images for values -9..9 (row = value + 9): column 0 from
     * NUMBERS_GREEN, 1 from NUMBERS_YELLOW and 2 from NUMBERS_PURPLE, used as sprite frames. Row
     * 19 holds the blank image in columns 0 and 1 only, and its size gives the panel size.
     */
    private Image[][] numbers = new Image[20][3];
    private Graphics offGrfx;
    private Thread animate;
    private MediaTracker tracker;
    private SpriteManager manager;
    private int boardSize;
    /**
     * Values in -9..9 that bound the chip values getNumber draws; both are used as keys into
     * hashTable.
     */
    private int top;
    private int bottom;
    /**
     * Points of the last pair scored by getScore; updateScore adds this to the current player's
     * total.
     */
    private int score = 0;
    private Hashtable hashTable;
    private Random src = new Random(System.currentTimeMillis());
    private boolean easy;
    private boolean onePlayer;
    private OpControls controls;
    private Component owner;
    /**
     * Origin of the layout grid set in initBoard; chips start one cell to the right of it and one
     * cell below it.
     */
    private int xposition;
    private int yposition;
    /**
     * Matched as the exact strings "Suma", "Resta" or "Multiplicación" by getScore, totalScore and
     * setOpSymbol, so it must be set before any pair is scored.
     */
    private String operation;
    private String opSymbol = "";
    /**
     * Exactly one of gravDown and gravRight is true; switchGrav flips both together, so they trade
     * places.
     */
    private boolean gravDown = true;
    private boolean gravRight = false;
    private boolean addListener = false;
    /**
     * Step searchPoint takes from a chip's position to reach its neighbour below or to the right.
     */
    private static final int SPRITE_SIZE = 36;

    private static final String RESOURCES = "resources/";
    private static final String NUMBERS_YELLOW = "numeros/amarillos/";
    private static final String NUMBERS_GREEN = "numeros/verdes/";
    private static final String NUMBERS_PURPLE = "numeros/morados/";

    public static final Color PLAYER1_COLOR = new Color(255, 185, 15);
    public static final Color PLAYER2_COLOR = new Color(151, 73, 148);
    public static final Color EVEN_COLOR = new Color(121, 185, 73);
    public static final Color TITLE_BOX_COLOR = new Color(55, 155, 74);

    /**
     * Motion state of the last and current animation pass: 0 before the first pass, 1 while
     * sprites move, 2 when they are still; run fires "settled" only when now becomes 2 after a
     * different value.
     */
    private int previous = 0;
    private int now = -1;
    /**
     * Turn of the propertyChange state machine. It is separate from user_turn: this one changes
     * only on settled events, while user_turn flips as soon as a pair is removed.
     */
    private boolean userTurn = true;
    /**
     * userGravity is 0 while waiting for a click, 1 once the clicked pair is removed and 2 after
     * gravity has switched; computerGravity is 0 before and 1 after the gravity switch of the
     * other side's turn.
     */
    private int userGravity = 0;
    private int computerGravity = 0;

    private PropertyChangeSupport changeSupport;
    /**
     * Sets the partner direction (below when true, right when false), the highlight frame and
     * which score updateScore changes; updateValues flips it after every removed pair.
     */
    private boolean user_turn = true;

    /**
     * Chip under the pointer and its neighbour, shared by mouseMoved, mouseClicked, takeOff and
     * the computer plays; updateValues sets both to null once the pair is scored.
     */
    Sprite select = new Sprite();
    Sprite partner = new Sprite();

    public AnimatePanel3(int bottom,
            int top,
            OpControls control,
            Component owner) {

        // getNumber looks values up in this table while initBoard runs, so it has to exist first.
        initHash();

        // Starts at DEFAULT_SIZE. setBoardSize can change it, but only initBoard, run via init, or
        // start rebuild the board array at the new size.
        boardSize = DEFAULT_SIZE;

        board = new Sprite[boardSize][boardSize];

        controls = control;

        this.owner = owner;

        // Every image is registered under ID 0, so init, run and paint can wait on or test the
        // whole set at once.
        tracker = new MediaTracker(this);

        // Loads the blank image.

        numbers[19][0] = Toolkit.getDefaultToolkit()
                .getImage(AnimatePanel3.class.getResource(RESOURCES + "blanco.gif"));
        numbers[19][1] = Toolkit.getDefaultToolkit()
                .getImage(AnimatePanel3.class.getResource(RESOURCES + "blanco.gif"));
        tracker.addImage(numbers[19][0], 0);
        tracker.addImage(numbers[19][1], 0);

        // Loads the images for the text.
        for (int i = 0; i < 19; i++) {

            // Row i holds the images for value i - 9, the same mapping that initHash and
            // createChip use.
            numbers[i][0] = Toolkit.getDefaultToolkit()
                    .getImage(AnimatePanel3.class.getResource(RESOURCES + NUMBERS_GREEN + i + ".gif"));

            numbers[i][1] = Toolkit.getDefaultToolkit()
                    .getImage(AnimatePanel3.class.getResource(RESOURCES + NUMBERS_YELLOW + i + ".gif"));

            numbers[i][2] = Toolkit.getDefaultToolkit()
                    .getImage(AnimatePanel3.class.getResource(RESOURCES + NUMBERS_PURPLE + i + ".gif"));

            tracker.addImage(numbers[i][0], 0);
            tracker.addImage(numbers[i][1], 0);
            tracker.addImage(numbers[i][2], 0);

        }

        // Passing true to statusID starts loading. If the images are not complete yet, the size is
        // left alone here and paint sets it once they are.
        if (tracker.statusID(0, true) == MediaTracker.COMPLETE) {
            setSize(new Dimension(numbers[19][0].getWidth(null),
                    numbers[19][0].getHeight(null)));
            setMinimumSize(new Dimension(numbers[19][0].getWidth(null),
                    numbers[19][0].getHeight(null)));
            setMaximumSize(new Dimension(numbers[19][0].getWidth(null),
                    numbers[19][0].getHeight(null)));
            setPreferredSize(new Dimension(numbers[19][0].getWidth(null),
                    numbers[19][0].getHeight(null)));
        }

        this.top = top;
        this.bottom = bottom;

        ImageBackground fondo = new ImageBackground(this, numbers[19][0]);

        manager = new SpriteManager(fondo);

        changeSupport = new PropertyChangeSupport(this);

        // The panel listens to its own events. run fires "settled" and PropertyChangeSupport calls
        // listeners synchronously, so propertyChange, play and its 300 ms sleep all run on the
        // animation thread.
        changeSupport.addPropertyChangeListener(this);

    }

    public void setUserTurn(boolean turn) {
        this.user_turn = turn;
    }

    public boolean getUserTurn() {
        return this.user_turn;
    }

    /**
     * Returns the point one SPRITE_SIZE below pos (dir 0) or to its right (dir 1); for example
     * (161, 161) gives (161, 197) or (197, 161). Any other dir gives (0, 0).
     */
    public Point searchPoint(Point pos, int dir) {

        Point value;

        int auxX = (int) pos.getX();
        int auxY = (int) pos.getY();

        switch (dir) {
            case 0: // gravedad abajo...busco abajo
                value = new Point(auxX, auxY + SPRITE_SIZE);
                break;
            case 1: // gravedad der...busco a la derecha
                value = new Point(auxX + SPRITE_SIZE, auxY);
                break;
            default:
                value = new Point();
                break;
        }

        return value;

    }

    /**
     * Looks below when user_turn is true and to the right otherwise; a Wall or Corner found there
     * becomes null.
     */
    public Sprite searchPartner(Point pos) {

        Sprite out;

        if (this.user_turn) {
            out = manager.isPointInside(this.searchPoint(pos, 0));
            if (out instanceof Wall || out instanceof Corner) {
                out = null;
            }
        } else {
            out = manager.isPointInside(this.searchPoint(pos, 1));
            if (out instanceof Wall || out instanceof Corner) {
                out = null;
            }
        }

        return out;

    }

    /**
     * Sets every sprite in the manager back to frame 0, which for chips is the NUMBERS_GREEN
     * image, clearing the last highlight.
     */
    public void paintCurrent() {
        for (int i = 0; i < manager.size(); i++) {
            manager.get(i).setCurrentframe(0);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Hace efecto al tocar un casillero...
        try {

            Point pos = e.getPoint();

            // Clearing first leaves only the pair under the pointer highlighted.
            paintCurrent();

            // obtener el sprite donde se encuentra
            select = manager.isPointInside(pos);

            if (!(select instanceof Wall) && select != null) {
                if (!(select instanceof Corner)) {

                    // partner is replaced only when the pointer is on a chip. On a wall or corner,
                    // select changes but partner keeps its old value, and mouseClicked's checks on
                    // select then reject the click.
                    partner = searchPartner(pos);

                    if (partner != null) {
                        // Frame 1 (yellow) marks the turn that pairs downward, and frame 2
                        // (purple) the turn that pairs to the right.
                        if (user_turn) {
                            select.setCurrentframe(1);
                            partner.setCurrentframe(1);
                        } else {
                            select.setCurrentframe(2);
                            partner.setCurrentframe(2);
                        }
                    }
                }
            }

        } catch (NullPointerException npe) {
        }

    }

    private void addClickListener() {
        addMouseListener(this);
    }

    // Prueba para saber como quedo la matriz
    private void printBoard() {
        // Prints the grid row by row, an x for a cleared cell and the chip value otherwise; a row
        // holding -3, a removed chip, 4 and 0 prints -3x40.
        for (int i = 0; i < boardSize; i++) {
            for (int j = 0; j < boardSize; j++) {
                if (board[i][j] == null) {
                    System.out.print("x");
                } else {
                    System.out.print(board[i][j].getIntValue());
                }
            }
            System.out.println();
        }
    }

    // Quita punto y suma puntos
    @Override
    public void mouseClicked(MouseEvent e) {

        // Acts only when the pointer last rested on a chip whose partner is also a chip.
        if (!(select instanceof Wall) && !(partner instanceof Wall)) {
            if (!(select instanceof Corner) && !(partner instanceof Corner)) {
                if (partner != null && select != null) {
                    // The listeners come off before takeOff, so no hover or click can change
                    // select or partner until propertyChange adds them back.
                    removeMouseListener(this);
                    removeMouseMotionListener(this);
                    System.out.println("quito listener");
                    takeOff();
                    // The next settled event sees 1 and switches gravity once the remaining chips
                    // have fallen into place.
                    userGravity = 1;
                }
            }
        }

    }

    @Override
    public void mouseExited(MouseEvent e) {

    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {

    }

    @Override
    public void mouseDragged(MouseEvent arg0) {

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Only "settled" is handled. Since run fires it once each time the sprites come to rest,
        // each step below waits for the board to stop moving after the one before.
        if (evt.getPropertyName().equals("settled")) {

            System.out.println("******************* CAMBIO ESTADO ********************");
            System.out.println("turno de usuario: " + userTurn);
            System.out.println("gravedad usuario: " + userGravity);
            System.out.println("gravedad computadora: " + computerGravity);

            // One player: the user's click (userGravity 1), a gravity switch (2), the computer's
            // move through play, another switch (computerGravity 1), and then the listeners return
            // to the user.
            if (onePlayer) {

                if (userTurn) {
                    if (userGravity == 1) {
                        // Gravity turns from down to right after the user's pair has been removed
                        // and the chips have settled.
                        switchGrav();
                        userGravity = 2;
                    } else if (userGravity == 2) {
                        // turno computadora
                        userTurn = false;
                        computerGravity = 0;
                        // updateValues has already flipped user_turn to false, so this looks for a
                        // rightward pair, which is the kind the computer takes.
                        if (!possibleUserMove()) {
                            System.out.println("no hay jugada posible computadora");
                            this.finishGame();
                        } else { // inicio turno computador
                            // play removes a pair on this thread. The sprites move as a result,
                            // and the next settled event follows.
                            play();
                        }
                    }
                } else // turno computadora
                if (computerGravity == 0) {
                    // After the computer's pair has slid into place, gravity turns back down.
                    switchGrav();
                    computerGravity = 1;
                } else if (computerGravity == 1) {
                    // The user's turn starts again. play's takeOff set user_turn back to true, so
                    // possibleUserMove searches downward.
                    userTurn = true;
                    userGravity = 0;
                    // fin turno computadora, comienza usuario
                    if (!possibleUserMove()) {
                        System.out.println("no hay jugada posible usuario");
                        this.finishGame();
                    }
                    addClickListener();
                    addMouseMotionListener(this);
                    System.out.println("agrego listener");
                }
            } else {

                // Two players: this check runs on every settled event, before the turn state moves
                // on.
                if (!possibleUserMove()) {
                    System.out.println("no hay jugada posible dos jugadores");
                    this.finishGame();
                }
                // dos usuarios
                // primer turno
                if (userTurn) {
                    // The first player's steps are the same as in the one-player game, except that
                    // after the gravity switch the listeners return for the second player instead
                    // of play being called.
                    if (userGravity == 1) {
                        switchGrav();
                        userGravity = 2;
                    } else if (userGravity == 2) {
                        // le doy turno al siguiente usuario
                        addClickListener();
                        addMouseMotionListener(this);
                        userTurn = false;
                        computerGravity = 0;
                    }
                } // turno siguiente usuario
                else {
                    // The second player's click leaves computerGravity at 0, so the first settled
                    // event after it switches gravity and the next one hands the turn back.
                    if (computerGravity == 0) {
                        switchGrav();
                        computerGravity = 1;
                    } else if (computerGravity == 1) {
                        // fin turno segundo usuario, comienza primer usuario
                        addClickListener();
                        addMouseMotionListener(this);
                        System.out.println("Se agrego el listener");
                        userTurn = true;
                        userGravity = 0;
                    }
                }
            }
        }
    }// final property change

    private void switchGrav() {

        // Corners are rebuilt at their layout positions before velocities are set, so the new
        // corners receive the new velocity as well; walls are skipped and keep theirs.
        removeCorners();
        addCorners();

        gravRight = !gravRight;
        gravDown = !gravDown;

        System.out.println("CAMBIO GRAVEDAD");
        // (0, 3) is used for downward gravity and (3, 0) for rightward gravity.
        if (gravDown) // gravity down
        {
            for (int i = 0; i < manager.size(); i++) {
                Sprite sprite = manager.get(i);
                if (!(sprite instanceof Wall)) {
                    sprite.setVelocity(new Point(0, 3));
                }
            }
        } else if (gravRight) // gravity right
        {
            for (int i = 0; i < manager.size(); i++) {
                Sprite sprite = manager.get(i);
                if (!(sprite instanceof Wall)) {
                    sprite.setVelocity(new Point(3, 0));
                }
            }
        } else {
            System.out.println("NEITHER GRAVITY IS ON, SOMETHING REALLY WEIRD HAPPENED");
        }
    }

    public void changeUserTurn() {
        if (user_turn) {
            user_turn = false;
        } else {
            user_turn = true;
        }
    }

    public void checkFinish() {
        // The count includes the walls and corners, 4 × boardSize + 2 of them after initBoard, as
        // well as the chips.
        if (manager.size() <= (boardSize * 3)) {
            if (!this.possibleUserMove()) {
                System.out.println("no hay jugada posible dos jugadores");
                this.finishGame();
            }

        }
    }

    public void takeOff() {
        // se le sacan los puntos a dos sprites
        board[select.getYPosition()][select.getXPosition()] = null;
        board[partner.getYPosition()][partner.getXPosition()] = null;

        select.setClicked(true);
        partner.setClicked(true);

        this.updateValues();
    }

    public void updateValues() {

        // Order matters. getScore, called inside the result text, stores this.score; updateScore
        // then adds it to the player who moved; only after that does changeUserTurn pass the turn.
        // With Resta and 4 above 7, the text reads "4 - 7 = -3" and -3 is added to that player's
        // score.
        int pos1Value = select.getIntValue();
        int pos2Value = partner.getIntValue();

        if (user_turn) {
            controls.setResultForeground(PLAYER1_COLOR);
        } else {
            controls.setResultForeground(PLAYER2_COLOR);
        }

        controls.setResult(pos1Value + " "
                + this.opSymbol + " "
                + pos2Value + " = "
                + getScore(select, partner));

        partner = null;
        select = null;

        updateScore();
        changeUserTurn();
    }

    public void updateScore() {
        if (user_turn) {
            controls.setScore1(this.totalScore());
        } else {
            controls.setScore2(this.totalScore());
        }
    }

    public int totalScore() {
        // Adds this.score to the current player's stored total for each of the three operations;
        // any other operation returns 0.
        int ret = 0;
        int point = 0;
        if (user_turn) {
            point = controls.getScore1();
        } else {
            point = controls.getScore2();
        }
        if (operation.equals("Suma")) {
            ret = this.score + point;
        } else {
            if (operation.equals("Resta")) {
                ret = point + this.score;
            } else {
                if (operation.equals("Multiplicación")) {
                    ret = this.score + point;
                }
            }
        }
        return ret;
    }

    public void setOpSymbol() {
        // setOperation must run first; an unrecognized operation leaves the symbol as it was.
        if (operation.equals("Suma")) {
            opSymbol = "+";
        } else {
            if (operation.equals("Resta")) {
                opSymbol = "-";
            } else {
                if (operation.equals("Multiplicación")) {
                    opSymbol = "*";
                }
            }
        }
    }

    /**
     * The first argument is the upper or left chip, so Resta subtracts the lower or right value: 2
     * and 5 give -3, Suma gives 7 and Multiplicación gives 10. The result is also stored in
     * this.score for updateScore and the computer plays.
     */
    public int getScore(Sprite select, Sprite partner) {
        int out = 0;
        int nro1 = select.getIntValue();
        int nro2 = partner.getIntValue();

        if (operation.equals("Suma")) {
            out = nro1 + nro2;
        } else {
            if (operation.equals("Resta")) {
                out = nro1 - nro2;
            } else {
                if (operation.equals("Multiplicación")) {
                    out = nro1 * nro2;
                }
            }
        }

        this.score = out;
        return out;
    }

    public void setDifficulty(boolean easy) {
        this.easy = easy; // false = high - true = easy
    }

    public void setPlayers(boolean onePlayer) {
        this.onePlayer = onePlayer; // true = 1_player - false = 2_player
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setTop(int top_portion) {
        this.top = top_portion;
    }

    public void setBottom(int bot_portion) {
        this.bottom = bot_portion;
    }

    public void setBoardSize(int size) {
        this.boardSize = size;
    }

    public void init() {
        // Resets the turn and gravity state, waits for all images, builds a new board and gives
        // each non-wall sprite a downward velocity; run repeats these steps on the animation
        // thread.
        System.out.println("INIT");
        gravDown = true;
        gravRight = false;
        previous = 0;
        now = -1;
        userTurn = true;
        userGravity = 0;
        computerGravity = 0;

        // Makes sure all the images have been downloaded.
        try {
            // Blocks until every image has loaded or failed, because initBoard measures
            // numbers[1][0].
            tracker.waitForID(0);
        } catch (InterruptedException ite) {
            // return when the waitForID breaks
            return;
        }

        initBoard(boardSize);

        Sprite sprite;

        for (int i = 0; i < manager.size(); i++) {
            // Gravedad abajo
            sprite = manager.get(i);
            if (!(sprite instanceof Wall)) {
                sprite.setVelocity(new Point(0, 3));
            } else {
                sprite.setVelocity(new Point(0, 0));
            }

        }

    }

    public void start() {
        // Calling stop first tells any running animation thread to end, so a fresh thread always
        // starts here.
        stop();
        System.out.println("Start AnimatePanel");
        if (animate == null) {
            System.out.println("Animate null");
            // Comienza el objeto de animación
            animate = new Thread(this);
            // Inicia el hilo
            animate.start();
            // Removing before adding keeps one registration of each listener, because AWT
            // registers a listener again even when it is already present.
            removeMouseListener(this);
            removeMouseMotionListener(this);
            addMouseListener(this);
            addMouseMotionListener(this);
        }
    }

    public void stop() {
        System.out.println("Stop AnimatePanel");
        if (animate != null) {
            animate.interrupt();
            animate = null;
        }
    }

    /**
     * The loop runs while animate still refers to this thread. stop sets animate to null, which
     * ends it on the next pass, and interrupts its wait or sleep.
     */
    public void run() {

        System.out.println("arranco run");

        gravDown = true;
        gravRight = false;
        previous = 0;
        now = -1;
        userTurn = true;
        userGravity = 0;
        computerGravity = 0;

        // Makes sure all the images have been downloaded.
        try {
            tracker.waitForID(0);
        } catch (InterruptedException ite) {
            // return when the waitForID breaks
            return;
        }

        initBoard(boardSize);

        Sprite sprite;

        for (int i = 0; i < manager.size(); i++) {
            // Gravedad abajo
            sprite = manager.get(i);
            if (!(sprite instanceof Wall)) {
                sprite.setVelocity(new Point(0, 3));
            } else {
                sprite.setVelocity(new Point(0, 0));
            }

        }

        // Repite mientras el thread sea el actual...
        while (Thread.currentThread() == animate) {

            // Si los sprites se han movido...
            if (manager.changed) {
                // manager.changed reports that sprites moved during the last update; 1 marks
                // motion.
                now = 1;
            } else {
                now = 2;
                if (previous != now) {
                    // The old and new values are fixed and different, so PropertyChangeSupport
                    // delivers every call, since it only skips equal non-null values. For passes
                    // marked 1, 1, 2, 2 the event fires once, on the third pass.
                    changeSupport.firePropertyChange("settled", 0, 1);
                    // A game that ended in propertyChange stopped this thread: nothing moves after.
                    if (Thread.currentThread() != animate) {
                        break;
                    }
                }
            }

            previous = now;

            // Actualiza los sprites y el fondo.

            manager.update();

            // Dibuja la animacion...
            repaint();

            // The 10 ms pause allows at most about 100 passes a second; an interrupt from stop
            // ends the loop.
            try {
                // Espera un poco...
                Thread.sleep(10);
            } catch (InterruptedException e) {
                System.out.println("Salio");
                break;
            }

        }

    }

    /**
     * Rebuilds the 2 × boardSize corners where initBoard places them, using the same offsets per
     * size. With size 4 and chip width w, the top corners sit at x = 125 + w through 125 + 4w, y =
     * 125.
     */
    public void addCorners() {
        Point pointA, pointB;
        int aux = 0;
        int xStart, yStart = 0;
        int widthSprite = numbers[1][0].getWidth(null);
        int heightSprite = numbers[1][0].getHeight(null);

        switch (this.boardSize) {
            case 4:
                xStart = 125;
                yStart = 125;
                break;
            case 5:
                xStart = 105;
                yStart = 105;
                break;
            case 6:
                xStart = 85;
                yStart = 85;
                break;
            case 7:
                xStart = 65;
                yStart = 65;
                break;
            case 8:
                xStart = 45;
                yStart = 45;
                break;
            case 9:
                xStart = 25;
                yStart = 20;
                break;
            default:
                xStart = 145;
                yStart = 145;

        }

        Corner corner;

        for (int j = 1; j <= this.boardSize; j++) {
            pointA = new Point(xStart + widthSprite * j,
                    yStart);
            corner = new Corner(this, pointA);
            manager.add(corner);
            pointB = new Point(xStart,
                    yStart + heightSprite * j);
            corner = new Corner(this, pointB);
            manager.add(corner);
            aux = aux + 2;
        }
        System.out.println("AGREGANDO CORNERS " + aux);
    }

    public void removeCorners() {
        int aux = 0;
        Sprite obj;
        // Walking a clone lets manager.remove run without shifting the indices of the list being
        // walked.
        Vector vector = (Vector) manager.clone();

        for (int i = 0; i < vector.size(); i++) {
            obj = (Sprite) vector.get(i);
            if (obj instanceof Corner) {
                aux++;
                manager.remove(obj);
            }
        }
        System.out.println("QUITANDO CORNERS " + aux);
    }

    /**
     * Create the board of sprites with specified board size.
     */
    private void initBoard(int boardsize) {

        int yStart, xStart;
        // Clearing the manager drops every sprite of an earlier game before the new layout is
        // added.
        manager.clear();

        // Cells are the size of a chip image, so the layout depends on the images being loaded.
        int widthSprite = numbers[1][0].getWidth(null);
        int heightSprite = numbers[1][0].getHeight(null);

        // Each size step moves the origin 20 pixels up and left, from 125 at size 4 to 45 at size
        // 8. Size 9 uses 25 and 20, and any size outside 4..9 uses 145.
        switch (boardsize) {
            case 4:
                xStart = 125;
                yStart = 125;
                break;
            case 5:
                xStart = 105;
                yStart = 105;
                break;
            case 6:
                xStart = 85;
                yStart = 85;
                break;
            case 7:
                xStart = 65;
                yStart = 65;
                break;
            case 8:
                xStart = 45;
                yStart = 45;
                break;
            case 9:
                xStart = 25;
                yStart = 20;
                break;
            default:
                xStart = 145;
                yStart = 145;

        }

        // Saved for update's draw call. yposition is also where each column below restarts its row
        // count.
        xposition = xStart;
        yposition = yStart;

        board = new Sprite[boardsize][boardsize];

        // muros de abajo y de la derecha
        Wall wall;
        Corner corner;

        // Cells count from the origin. Chips fill cells 1..n both ways; walls fill row n + 1
        // across columns 0..n and column n + 1 down rows 0..n; corners fill row 0 and column 0.
        // With n = 4, origin 125 and cell height h, the bottom wall row sits at y = 125 + 5h.
        for (int i = 1; i <= boardsize + 1; i++) {
            wall = new Wall(this,
                    new Point(xStart + widthSprite * i - widthSprite,
                            yStart + heightSprite + heightSprite * boardsize));
            manager.add(wall);
            wall = new Wall(this,
                    new Point(xStart + widthSprite + widthSprite * boardsize,
                            yStart + heightSprite * i - heightSprite));
            manager.add(wall);
        }

        for (int i = 1; i <= boardsize; i++) {
            corner = new Corner(this,
                    new Point(xStart + widthSprite * i,
                            yStart));
            manager.add(corner);
            corner = new Corner(this,
                    new Point(xStart,
                            yStart + heightSprite * i));
            manager.add(corner);
        }

        // draw chips
        Sprite sprite;
        Point point;
        int rnd;

        // The outer loop walks columns and the inner loop walks rows. Column i sits at x = origin
        // + w(i + 1) and row j at y = origin + h(j + 1), so board[j][i] matches the chip's X
        // position i and Y position j.
        for (int i = 0; i < boardsize; i++) {
            xStart = xStart + widthSprite;
            yStart = yposition;

            for (int j = 0; j < boardsize; j++) {

                yStart = yStart + heightSprite;

                rnd = getNumber();

                point = new Point(xStart, yStart);
                sprite = createChip(point, rnd);
                sprite.setXPosition(i);
                sprite.setYPosition(j);
                board[j][i] = sprite;
                manager.add(sprite);
            }
        }
        System.out.println("manager size " + manager.size());
    }

    /**
     * Returns an index 0..18 between the indexes of bottom and top. top and bottom must be in
     * -9..9, otherwise the lookup finds no entry.
     */
    protected int getNumber() {

        // bottom must not be above top. If min_value exceeds max_value, every draw is at least
        // min_value and the loop below never ends; with bottom -9 (index 0) no draw is ever
        // rejected.
        int max_value = ((Integer) hashTable.get(new Integer(top))).intValue();
        int min_value = ((Integer) hashTable.get(new Integer(bottom))).intValue();

        // The draw is min_value + [0, max_value]. For bottom -2 (index 7) and top 5 (index 14)
        // that is 7..21, and the loop below keeps 7..14, values -2..5.
        int out = src.nextInt(max_value + 1) + min_value;

        while (out > max_value) {
            out = src.nextInt(max_value + 1) + min_value;
        }

        return out;

    }

    protected void initHash() {

        // Maps each value v in -9..9 to index v + 9, the row of numbers that holds its images;
        // createChip subtracts 9 to get the value back.
        hashTable = new Hashtable<>(19);

        hashTable.put(new Integer(-9), new Integer(0));
        hashTable.put(new Integer(-8), new Integer(1));
        hashTable.put(new Integer(-7), new Integer(2));
        hashTable.put(new Integer(-6), new Integer(3));
        hashTable.put(new Integer(-5), new Integer(4));
        hashTable.put(new Integer(-4), new Integer(5));
        hashTable.put(new Integer(-3), new Integer(6));
        hashTable.put(new Integer(-2), new Integer(7));
        hashTable.put(new Integer(-1), new Integer(8));
        hashTable.put(new Integer(0), new Integer(9));
        hashTable.put(new Integer(1), new Integer(10));
        hashTable.put(new Integer(2), new Integer(11));
        hashTable.put(new Integer(3), new Integer(12));
        hashTable.put(new Integer(4), new Integer(13));
        hashTable.put(new Integer(5), new Integer(14));
        hashTable.put(new Integer(6), new Integer(15));
        hashTable.put(new Integer(7), new Integer(16));
        hashTable.put(new Integer(8), new Integer(17));
        hashTable.put(new Integer(9), new Integer(18));

    }

    /**
     * Updates the frame image by double buffering.
     */
    @Override
    protected void paintComponent(Graphics g) {
        // The off-screen buffer is made once, at the panel's size on first paint, and update
        // reuses it.
        if (offGrfx == null) {
            offImage = createImage(getWidth(), getHeight());
            offGrfx = offImage.getGraphics();
        }

        // Dibuja los sprites en la imagen.
        manager.draw(offGrfx);

        // Dibuja la imagen actualizada.

        g.drawImage(offImage, 0, 0, null);
    }

    /**
     * Update is overridded for double buffering
     */
    @Override
    public void update(Graphics g) {
        // Shares the buffer with paintComponent, but this path calls the manager's draw that also
        // takes the board origin, board size and SPRITE_SIZE.
        if (offGrfx == null) {
            offImage = createImage(getWidth(), getHeight());
            offGrfx = offImage.getGraphics();
        }

        // Dibuja los sprites en la imagen.

        manager.draw(offGrfx,
                xposition,
                yposition,
                boardSize,
                SPRITE_SIZE);

        // Dibuja la imagen actualizada
        g.drawImage(offImage, 0, 0, null);

    }

    /**
     * The paint method displays a loading message. Once the images are loaded,
     * update is called.
     */
    @Override
    public void paint(Graphics g) {

        // ERRORED is a bit within the status, so a single failed image turns the whole panel red.
        if ((tracker.statusID(0, true) & MediaTracker.ERRORED) != 0) {
            // envia un mensaje de error...
            g.setColor(Color.red);
            g.fillRect(0, 0, getWidth(), getHeight());
            return;
        }

        // Once every image is loaded, the panel takes the blank image's size and draws the frame
        // through update.
        if (tracker.statusID(0, true) == MediaTracker.COMPLETE) {
            // Se aseguran que todas las imagens esten resueltas
            validate();
            setSize(new Dimension(numbers[19][0].getWidth(null),
                    numbers[19][0].getHeight(null)));

            update(g);
            g.drawImage(offImage, 0, 0, null);
        } else {
            Font font = new Font("TimesRoman", Font.BOLD, 28);
            FontMetrics fontMetrics = g.getFontMetrics(font);
            String loading = "Loading images ...";
            g.setFont(font);
            // Centers the text: x is half the spare width, and the baseline sits half the spare
            // height down plus the ascent. A height of 400, font height 33 and ascent 26 give y =
            // 183 + 26 = 209.
            g.drawString(loading,
                    (getWidth() - fontMetrics.stringWidth(loading)) / 2,
                    (getHeight() - fontMetrics.getHeight()) / 2
                    + fontMetrics.getAscent());

        }
    }

    @Override
    public Dimension getSize() {
        // Reports the blank image's size whatever the layout says; Image.getWidth and getHeight
        // return -1 while that image is not yet loaded.
        return new Dimension(numbers[19][0].getWidth(null),
                numbers[19][0].getHeight(null));
    }

    /**
     * This method creates a Sprite from an array of images.
     */
    private Sprite createChip(Point position, int frame) {

        // The chip gets all three colour frames for its value and starts with zero velocity; init
        // and run set its velocity afterwards.
        Sprite sp = new Sprite(this, numbers[frame], 0,
                0, 5, position, new Point(0, 0), 0, 0);
        sp.setIntValue(frame - 9); // indice 0..18 -> valor -9..9
        return sp;

    }

    /**
     * Stops at the first chip that has a partner in the current user_turn direction, which is the
     * side about to move; returns false when no chip has one.
     */
    public boolean possibleUserMove() {

        boolean result = false;
        Sprite sprite;
        for (int i = 0; i < manager.size(); i++) {
            sprite = manager.get(i);
            if (!(sprite instanceof Wall)) {
                if (!(sprite instanceof Corner)) {
                    if (searchPartner(sprite.getPosition().getLocation()) != null) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;

    }

    public void finishGame() {
        String you_won = "Ganaste";
        String you_lost = "Gané";
        String it_is_even = "Juego Empatado";
        String player_won = "Gana ";

        // The last else-if always holds when it is reached, so exactly one result is shown.
        if (controls.getScore1() > controls.getScore2()) {
            controls.setResultForeground(AnimatePanel3.PLAYER1_COLOR);
            if (onePlayer) {
                controls.setResult(you_won);
            } else {
                controls.setResult(player_won + "Jugador 1");
            }
        } else if (controls.getScore1() < controls.getScore2()) {
            controls.setResultForeground(AnimatePanel3.PLAYER2_COLOR);
            if (onePlayer) {
                controls.setResult(you_lost);
            } else {
                controls.setResult(player_won + "Jugador 2");
            }
        } else if (controls.getScore1() == controls.getScore2()) {
            controls.setResultForeground(AnimatePanel3.EVEN_COLOR);
            controls.setResult(it_is_even);
        }

        // owner must be a TT2; its stopAnimation is called last.
        controls.setEnableButtons();
        ((TT2) owner).stopAnimation();
    }

    public Vector copySprite() {
        // Collects only chips, as the same Sprite objects the manager holds, so the plays choose
        // among chips without seeing walls or corners.
        Vector ret = new Vector();
        Sprite sprite;

        for (int i = 0; i < manager.size(); i++) {
            sprite = manager.get(i);
            if (!(sprite instanceof Wall)) {
                if (!(sprite instanceof Corner)) {
                    ret.add(sprite);
                }
            }
        }
        return ret;
    }

    public void randomPlay() {
        Vector disorderSprites;
        Sprite first = null, firstPartner = null;
        Sprite second = null, secondPartner = null;
        int score1 = 0, score2 = 0;

        disorderSprites = copySprite();

        // Each pass removes a random chip from the candidates as the first pick, and looks at a
        // second random chip without removing it. The loop ends once the first pick has a partner
        // or no candidates remain.
        while (firstPartner == null && !disorderSprites.isEmpty()) {

            first = (Sprite) disorderSprites
                    .remove(src.nextInt(disorderSprites.size()));
            firstPartner = searchPartner(first.getPosition().getLocation());

            /* segunda jugada */
            if (disorderSprites.size() > 0) {
                second = (Sprite) disorderSprites
                        .get(src.nextInt(disorderSprites.size()));
                secondPartner = searchPartner(second.getPosition().getLocation());
            }

        }

        score1 = getScore(first, firstPartner);

        // The higher of the two scores wins and a tie goes to the second pick; with no second
        // pair, the first pair is used.
        if (secondPartner != null) {
            score2 = getScore(second, secondPartner);
            if (score1 > score2) {
                score = score1;
                select = first;
                partner = firstPartner;
            } else {
                score = score2;
                select = second;
                partner = secondPartner;
            }
        } else {
            score = score1;
            select = first;
            partner = firstPartner;
        }

        // The pair shows frame 2 for 300 ms, then takeOff removes it and scores it again through
        // updateValues.
        try {
            select.setCurrentframe(2);
            partner.setCurrentframe(2);
            Thread.sleep(300);
            takeOff();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void maximumPlay() {

        boolean foundTwo = false;
        // -100 is below every possible score (the lowest is -81, from -9 × 9), so the first pair
        // found is always taken as the starting best.
        int maxScore = -100;
        int tmpScore = 0;
        Sprite maxS1 = null, maxS2 = null;
        Vector disorderSprites = copySprite();

        // The loop reuses the select and partner fields for each candidate, and the strict > keeps
        // the earliest pair in manager order when scores tie.
        for (int i = 0; i < disorderSprites.size(); i++) {
            select = (Sprite) disorderSprites.get(i);
            partner = searchPartner(select.getPosition().getLocation());
            if (partner != null) {
                tmpScore = getScore(select, partner);
                foundTwo = true;
                if (tmpScore > maxScore) {
                    maxScore = tmpScore;
                    maxS1 = select;
                    maxS2 = partner;
                }
            }

        }

        // With no pair to take, the game ends here.
        if (!foundTwo) {
            // no hay jugada posible
            this.finishGame();
            System.out.println("no hay jugada posible maximumPlay");
        } else {
            select = maxS1;
            partner = maxS2;
            try {
                select.setCurrentframe(2);
                partner.setCurrentframe(2);
                Thread.sleep(300);// me da tiempo para ver la jugada
                takeOff();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // takeOff has already recomputed this.score for the chosen pair, so this stores the
            // same value again.
            score = maxScore;
        }

    }

    /**
     * easy true picks a random move, and false picks the highest-scoring move.
     */
    public void play() {
        // To choose the difficulty
        if (easy) {
            randomPlay();
        } else {
            maximumPlay();
        }
    }

    public static void main(String[] args) {
        // Create the window
        JFrame f = new JFrame("TT2");
        // Puts a TT2 into a window that exits the program when closed, and pack sizes the window
        // to its preferred size.
        f.getContentPane().add(new TT2());
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.pack();
        f.setVisible(true);
    }

}
