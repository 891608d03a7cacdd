/*
 * Draws a paged tutorial for a 4×4 tile board on a custom Android View and reports whether touch
 * points fall on its navigation targets. Each onDraw recomputes the layout fields from the view
 * size, fills the background, sends the current page number to one page-drawing method and then
 * lays out the Prev, Next and Skip buttons. The tile, active_tile and highlighted_tile arrays are
 * shared by all pages: drawCommonPage clears the flags every frame, but Tile type and position
 * values persist, so most pages build on values written by pages drawn before them. The touch
 * checks read rectangles and lTile from the last drawn frame, so a frame must be drawn before they
 * can return true.
 */
package com.quarerex.truch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * All layout values are instance fields overwritten on every onDraw, so the page methods and the
 * public touch checks read whatever the most recent frame computed rather than receiving sizes as
 * arguments.
 */
public class DrawViewTutorial extends View {

    // Screen origin and dimensions
    private int hScreen, wScreen,xOrigin, yOrigin; // Screen dimensions and origin
    /**
     * Starts as an empty rectangle because wScreen and hScreen are still zero when field
     * initialisers run; onDraw resets it to the full screen each frame before it is passed as the
     * last argument of da.drawMultilineText.
     */
    private Rect rScreen = new Rect(0,0,wScreen,hScreen);
    /**
     * Fetched once in the constructor; every label and tutorial text is looked up through it again
     * on each frame, so string changes take effect on the next redraw.
     */
    private Resources res; // Shortcut to resources

    //Navigation Buttons
    private RectF buttomPrev = new RectF();
    /**
     * Serves two roles: on most pages drawNavigationButtons sets it to the Next button, while on
     * pages 2, 4, 8, 10, 14 and 18 the page method sets it to one or more board cells instead.
     * isButtonNext and all three swipe checks test against whatever it holds; before the first
     * frame it is empty and contains no point.
     */
    private RectF buttomNext = new RectF();
    /**
     * Its rectangle is set every frame even on the last page, where the button is not painted.
     */
    private RectF buttomSkip = new RectF();

    //Tutorial page
    private int page = 1;
    /**
     * Only decides which page shows the End label on Next and hides the Skip button; it does not
     * limit the page number, and pages up to 29 have their own drawing methods whatever this
     * holds. page, above, starts at 1 unless the three-argument constructor supplies another
     * value.
     */
    private int numPages = 10;

    //Game variables
    private int boardSize = 4;

    //Tile cartesian board
    private int noRows =this.boardSize, noColumns = noRows;
    /**
     * Sizes the three 8×8 arrays below; resetTiles only creates Tile objects for indices below
     * boardSize (4), so cells 4 to 7 stay null and must never be read. noRows and noColumns are
     * copied from boardSize once at construction and do not follow later changes to it.
     */
    private int maxsize = 8; //Maximum size
    /**
     * Recomputed each frame in onDraw as the screen width divided by 4.5, rounded up to an even
     * number; distSwap and the two slide checks compare squared touch distances against it.
     */
    private int lTile; //Tile length
    /**
     * One ninth of lTile, rounded up to even; drawCommonPage uses it as the inset of the levels
     * panel.
     */
    private int boardSpace; //Board space

    //Check drawBoard Method
    private Tile[][] tile = new Tile[maxsize][maxsize]; //Initial Tile board on a user game
    /**
     * Per-cell flags passed to da.drawBoard; drawCommonPage clears the 4×4 part each frame, so a
     * page sees only the flags it sets itself after that call.
     */
    private boolean[][] active_tile = new boolean[maxsize][maxsize]; //Initial tile board disabled or enabled
    /**
     * Only the eight-argument drawBoard call receives this array; like active_tile it is cleared
     * each frame by resetTiles inside drawCommonPage.
     */
    private boolean[][] highlighted_tile = new boolean[maxsize][maxsize]; //Initial tile board not highlighted

    //Temp tile to save data
    private Tile tempTile=new Tile();
    /**
     * Reassigned from p.getGameOverColour() before each use, and its alignment and size are then
     * changed on the returned Paint, so every user sets its own size rather than relying on an
     * earlier value.
     */
    private Paint ptext; //Text paint

    //Screen rectangles
    private Rect rectScore= new Rect();
    /**
     * With rectScore, above, and the four rectangles that follow, these split the area above the
     * board into two horizontal bands; onDraw sets all six each frame, with worked numbers there.
     */
    private Rect rectTime = new Rect();
    /**
     * Middle two thirds of the top band; drawCommonPage paints it as a rounded panel on every
     * page.
     */
    private Rect rectLevels = new Rect();
    /**
     * Left sixth of the top band, between the left screen edge and rectLevels.
     */
    private Rect rectSound = new Rect();
    /**
     * Right quarter of the second band, beside rectScore.
     */
    private Rect rectXTime = new Rect();
    /**
     * Left quarter of the second band, beside rectScore.
     */
    private Rect rectXScore = new Rect();

    //Time delay
    private long timedelay=500;//ms


    //Paints (use the same object to save time)
    private Paint scoreColour = new Paint();
    private DrawAssistant da;
    /**
     * Set by drawCommonPage each frame to four tile widths trimmed to a multiple of 2*boardSize;
     * every page passes it to da.drawBoard and da.getTileRect, so it must be computed before those
     * calls.
     */
    private int BoardWidth;

    //Background
    private Rect backgroundRect;

    //Palette
    private int palette;

    private Paints p; //Paint wrapper class


    //Constructor
    public DrawViewTutorial(Context context) {
        super(context);
        // Created at zero size because the screen fields are still zero here; onDraw sets its real
        // bounds before the first use.
        backgroundRect = new Rect(0, 0, wScreen, hScreen);
        res = context.getResources();
        // Must run before any page method touches tile, because the resetTiles call inside it is
        // what creates the Tile objects; it reads only the tile arrays and boardSize, so running
        // before da and p exist is allowed.
        setTilesBasicBoard(maxsize); //Set tile board
        da = new DrawAssistant(); //Set assistant class object
        p = new Paints(); //Set Paint wrapper class
    }
    /**
     * Takes the starting page and a palette value; the palette goes to the DrawAssistant
     * constructor here and to p.setPalette at the start of every frame.
     */
    public DrawViewTutorial(Context context, int pag, int pal) {
        super(context);
        backgroundRect = new Rect(0, 0, wScreen, hScreen);
        res = context.getResources();
        page=pag;
        palette=pal;
        da = new DrawAssistant(palette); //Set assistant class object
        p = new Paints(); //Set Paint wrapper class
        // Called after da and p exist in this constructor; the order does not matter for it since
        // it reads neither.
        setTilesBasicBoard(maxsize); //Set tile board
    }



    /**
     * Affects only the End label and the hidden Skip button on the next redraw; it does not call
     * invalidate.
     */
    public void setNumPages(int numPages) {
        this.numPages = numPages;
    }

    public int getNumPages() {
        return numPages;
    }

    /**
     * Does not call invalidate, so the caller must request a redraw; until then the button and
     * target rectangles still belong to the previous page. Values outside 1 to 29 show the icon
     * page.
     */
    public void setPage(int page) {
        this.page =page;
    }

    public int getPage() {
        return page;
    }




    /**
     * Order matters: the layout fields are computed first because every page method reads them,
     * the page is drawn next because it may set buttomNext to board cells, and the navigation
     * buttons come last so their rounded rectangles paint over anything below them.
     */
    @Override
    public void onDraw(Canvas canvas) {

        // Applied every frame, so paints fetched afterwards from p follow the current palette
        // value.
        p.setPalette(palette); //Set paint values
        ptext=p.getGameOverColour(); //Set paint values
        int scoreTop;
        int[] auxArray;

        // Fix screen dimensions
        hScreen = getHeight();
        wScreen = getWidth();
        auxArray = da.getScreenDimensions(hScreen, wScreen);
        hScreen = auxArray[0];
        wScreen = auxArray[1];


        // Modify relative origin  according to the screen aspect
        float asp = (float)hScreen / wScreen;
        float minAspect = 1.5F;
        float maxAspect = 16F / 9F;
        // Maps aspect 1.5 to 0 and 16:9 to 1 without clamping: 1.778 gives 1.0, 1.5 gives 0.0, and
        // a taller 2.0 screen gives about 1.8, pushing the origin further up.
        float aspectFactor = (asp - minAspect) / (maxAspect - minAspect); // Normalized aspect value
        // Worked example at 1080×1920 with factor 1.0: xOrigin is 540 and yOrigin is 960 minus
        // 160, so 800; at 1080×1620 the factor is 0 and yOrigin is 810.
        xOrigin = wScreen/2; //Origin X position
        // hScreen/12 is integer division before it is multiplied by the float aspectFactor.
        yOrigin = (int)((hScreen/2)-(hScreen/12)*aspectFactor); //Origin Y position

        //Set screen
        rScreen.set(0,0, wScreen,hScreen);

        // Update display rectangles
        scoreTop = 0;

        //Top
        int topScore = yOrigin-wScreen/2;
        // topScore is the top of a width-sized square centred on the origin, and topAds is two
        // thirds of that height. At 1080×1920 with yOrigin 800: topScore is 800 minus 540, so 260,
        // and topAds is 260*2/3 in integers, so 173; bottonAds equals topScore.
        int topAds = scoreTop + (yOrigin-wScreen/2)*2/3;
        int bottonAds = topScore;


        //Update variables rectangles
        //scoreboard
        this.rectLevels.set(xOrigin-wScreen/3,0,xOrigin+wScreen*1/3,topAds);
        this.rectSound.set(xOrigin-wScreen/2,0,xOrigin-wScreen/3,topAds);
        this.rectTime.set(xOrigin+wScreen*1/3,0,xOrigin+wScreen/2,topAds);
        // Second band from y 173 to 260 at 1080×1920: rectScore spans x 270 to 810, rectXTime 810
        // to 1080 and rectXScore 0 to 270. The page texts are sized and placed from rectScore.
        this.rectScore.set(xOrigin-wScreen/4,topAds,xOrigin+wScreen/4,bottonAds);
        this.rectXTime.set(xOrigin+wScreen/4,topAds,xOrigin+wScreen/2,bottonAds);
        this.rectXScore.set(xOrigin-wScreen/2,topAds,xOrigin-wScreen/4,bottonAds);


        // Width over 4.5, truncated: 1080 gives 240 and 720 gives 160.
        this.lTile = (int)(wScreen/(noColumns+0.5));

        //Check even size
       if (this.lTile%2!=0){
           // Odd lengths grow by one, e.g. width 1086 gives 241, stored as 242.
           this.lTile+=1;
       }
        // Integer ninth of the tile length: 240 gives 26 and 242 gives 26.
        this.boardSpace = lTile/9;

        //Check even size
        if (this.boardSpace%2!=0){
            // Odd results grow by one, e.g. a tile of 160 gives 17, stored as 18.
            this.boardSpace+=1;
        }

        // Fills the whole screen first so the page content and buttons drawn afterwards cover it.
        backgroundRect.set(0, 0, wScreen, hScreen);
        canvas.drawRect(backgroundRect, p.getBackground());

        // Runs before drawNavigationButtons, so on pages not excluded there any buttomNext set by
        // the page method is replaced by the Next button rectangle.
        drawPage(canvas);
        drawNavigationButtons(canvas);

    }

    //===============================================================
    // Control page
    //===============================================================
    private void drawPage(Canvas canvas) {

        // Pages 1 to 29 each have their own method; 30 and every other value, including 0,
        // negatives and anything above 30, draw the icon page.
        switch (page){
            case 1:
                drawPage01(canvas);
                break;
            case 2:
                drawPage02(canvas);
                break;
            case 3:
                drawPage03(canvas);
                break;
            case 4:
                drawPage04(canvas);
                break;
            case 5:
                drawPage05(canvas);
                break;
            case 6:
                drawPage06(canvas);
                break;

            case 7:
                drawPage07(canvas);
                break;

            case 8:
                drawPage08(canvas);
                break;
            case 9:
                drawPage09(canvas);
                break;
            case 10:
                drawPage10(canvas);
                break;
            case 11:
                drawPage11(canvas);
                break;
            case 12:
                drawPage12(canvas);
                break;
            case 13:
                drawPage13(canvas);
                break;
            case 14:
                drawPage14(canvas);
                break;
            case 15:
                drawPage15(canvas);
                break;
            case 16:
                drawPage16(canvas);
                break;
            case 17:
                drawPage17(canvas);
                break;
            case 18:
                drawPage18(canvas);
                break;
            case 19:
                drawPage19(canvas);
                break;
            case 20:
                drawPage20(canvas);
                break;
            case 21:
                drawPage21(canvas);
                break;
            case 22:
                drawPage22(canvas);
                break;
            case 23:
                drawPage23(canvas);
                break;
            case 24:
                drawPage24(canvas);
                break;
            case 25:
                drawPage25(canvas);
                break;
            case 26:
                drawPage26(canvas);
                break;
            case 27:
                drawPage27(canvas);
                break;
            case 28:
                drawPage28(canvas);
                break;
            case 29:
                drawPage29(canvas);
                break;
            case 30:
                drawPageIcon(canvas);
                break;
            default:
                drawPageIcon(canvas);
                break;

        }
    }

    //===============================================================
    // Common actions for all pages
    //===============================================================

    private void setTilesBoard(int size){
        // Writes one fixed layout into all 16 cells of the 4×4 board; the size argument is not
        // read. It assumes the Tile objects already exist, which the constructor guarantees. Rows
        // 0 and 1 match setTilesBasicBoard, while rows 2 and 3 differ. The active flags set here
        // are cleared again when drawCommonPage runs after it, as it does on pages 1 and 2.
        int row,col,pos,type;


        row=0;
        col=0;
        type=1;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=0;
        col=1;
        type=0;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=false;

        row=0;
        col=2;
        type=0;
        pos=1;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=false;

        row=0;
        col=3;
        type=0;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=false;

        row=1;
        col=0;
        type=0;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=1;
        col=1;
        type=0;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=1;
        col=2;
        type=1;
        pos=1;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=1;
        col=3;
        type=1;
        pos=1;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=2;
        col=0;
        type=0;
        pos=3;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=2;
        col=1;
        type=0;
        pos=3;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=2;
        col=2;
        type=0;
        pos=3;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=2;
        col=3;
        type=0;
        pos=3;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=3;
        col=0;
        type=1;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=true;

        row=3;
        col=1;
        type=0;
        pos=1;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=false;

        row=3;
        col=2;
        type=0;
        pos=0;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=false;

        row=3;
        col=3;
        type=0;
        pos=2;
        tile[row][col].setType(type);
        tile[row][col].setPosition(pos);
        active_tile[row][col]=false;

    }

    /**
     * Lays out a titled explanation page: the board in the upper middle, four edge labels around
     * it and a column of wording lines beneath. No case in drawPage calls it; its title comes from
     * drawTitle and depends on page.
     */
    private void drawPageBoard(Canvas canvas){

        drawTitle(canvas);
        ptext=p.getGameOverColour();

        //Draw score
        ptext.setTextAlign(Paint.Align.CENTER);
        ptext.setTextSize(hScreen/15);

        // Board dimension handed to da.drawBoard and the bound for the activation loop below.
        int N = 4;
        int cx = wScreen / 2;
        // At height 1920 the board centre is at y 685, and at width 1080 cx is 540.
        int cy = (int)(hScreen / 2.8);
        // 1080/1.6 gives 675, then the loop steps down to 672, the nearest multiple of 8 not above
        // it.
        int bw = (int)(wScreen/1.6);
        while (bw%8!=0)
            bw--;

        int row,col;
        // Restores the full fixed layout first, then marks all 16 cells active so the whole board
        // is shown.
        setTilesBoard(boardSize);

        //Set new tile board
        for (row = 0; row < N; row++)
            for (col = 0; col < N; col++) {
                active_tile[row][col] = true;
            }

        da.drawBoard(canvas,cx,cy,bw,N,tile,active_tile);
        //Explain the board values
        ptext.setTextSize(bw/15);
        canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesN), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesS), cx, cy+bw/2+ptext.getTextSize(), ptext);
        // Each edge label is drawn at the same position above the board centre, with the canvas
        // turned −90 degrees for the first and a net +90 degrees for the second, so they land on
        // opposite sides of the board.
        canvas.rotate(-90,cx,cy);
        canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesW), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        canvas.rotate(180,cx,cy);
        canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesE), cx, cy-bw/2-ptext.getTextSize()/2,ptext);
        // Brings the net rotation back to zero so the wording drawn next is upright.
        canvas.rotate(-90,cx,cy);


        //Draw wording part 1
        cy += bw + ptext.getTextSize()*7/2;
        // cy moves down by the board width plus 3.5 text heights, then the text shrinks to 8/9.
        // With cy 685, bw 672 and size 44: cy becomes 1511, the size about 39.1, and the first
        // line sits near y 1155.
        ptext.setTextSize(ptext.getTextSize()*8/9);
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording1), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        // cy is an int, so each compound step truncates; lines advance by 1.1 or 1.2 text heights,
        // about 43 to 46 pixels at size 39.1, with 1.2 used before each new group.
        cy += 1.2*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording2), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.1*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording2b), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.2*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording3), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.1*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording3b), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.1*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording3c), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.2*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording4), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.1*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording4b), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.1*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording5), cx, cy-bw/2-ptext.getTextSize()/2, ptext);
        cy += 1.1*ptext.getTextSize();
        canvas.drawText(res.getString(R.string.HowToPlayBoardWording6), cx, cy-bw/2-ptext.getTextSize()/2, ptext);

    }

    /**
     * Uses fixed pixel positions that do not follow the screen size: one logo 512 wide centred at
     * y 271 and a second 500 wide centred at y 813, moved 100 pixels left.
     */
    private void drawPageIcon(Canvas canvas){

        ptext=p.getGameOverColour();


        // The board below is drawn with dimension 2, so only the top-left 2×2 cells of tile and
        // active_tile are read.
        int N = 2;
        int cx = wScreen / 2;
        int cy = (int)(hScreen / 2.5);
        int width;

        //Draw white logo
        cy=256+15;
        width=512;
        da.drawLogo(canvas, cx, cy, width);

        //Draw color logo
        cy=783+30;
        cx-=100;
        width=500;
        da.drawLogo(canvas, cx, cy, width);

        //Draw board
        cx+=250+150;
        // After the 100-pixel left shift and this 400-pixel right shift the centre ends up 300
        // pixels right of the screen middle, at the second logo's height.
        width=128;
        da.drawBoard(canvas,cx,cy,width,N,tile,active_tile);
        // Drawn at the same centre and width as the small board just before it, so it lands on top
        // of that board.
        da.drawLogo(canvas, cx, cy, width);



    }
    /**
     * Draws a fixed 512-pixel rounded square near the top with eight small bars in a 4×2 grid and
     * one wide bar below them, all in pixel units that do not scale with the screen.
     */
    private void drawPageIcon2(Canvas canvas){

        ptext=p.getGameOverColour();

        int cx = wScreen / 2;
        int cy = (int)(hScreen / 2.5);

        //Draw logo
        cy=256+15;
        int width=512;
        // Spans 15 to 527 vertically, so cy 271 set above is its vertical centre.
        RectF square = new RectF(cx-256, 15, cx+256, 15+512);
        canvas.drawRoundRect( square, 42, 42, p.getBoardColour());

        //Draw fingers
        int fWidth = width/6;
        // With width 512 each bar is 2*85 = 170 wide and 2*25 = 50 tall.
        int fHeight = width/20;
        int left, right, top, bot;
       // Starting 384 left of centre means the first +256 in the loop puts column 0 at cx−128 and
       // column 1 at cx+128.
       int x=cx-128-256, y=cy-256;
        // y starts at 15 and gains 85 per row, so the rows sit at 100, 185, 270 and 355.
        for (int row = 0; row < 4; row++) {
            y+=85;
            x=cx-128-256;
            for (int col = 0; col < 2; col++) {
                x+=256;
                left   = x-fWidth;
                right  = x+fWidth;
                // bot holds the smaller y value and is passed into RectF's top slot, so each
                // rectangle comes out well formed despite the names.
                bot    = y - fHeight;
                top    = y + fHeight;
                RectF square2 = new RectF(left, bot, right, top);
                canvas.drawRoundRect( square2, 10, 10, p.getColourFinger());
            }
        }
        //Last finger
        y+=102;
        // The last bar sits at y 457, 102 below the fourth row, and spans 213 pixels each side of
        // the centre, 426 wide.
        x=cx;
        left   = x-fWidth-128;
        right  = x+fWidth+128;
        bot    = y - fHeight;
        top    = y + fHeight;
        RectF square2 = new RectF(left, bot, right, top);
        canvas.drawRoundRect( square2, 10, 10, p.getColourFinger());

    }
    //
    // Common actions for all pages
    //===============================================================
    private void drawTitle(Canvas canvas){

        // Only pages 1 to 5 map to a title string; every other page keeps this placeholder text.
        String pageTitle = "pending";

        if (page==1)
            pageTitle = res.getString(R.string.HowToPlayObjetiveTitle);
        if (page==2)
            pageTitle = res.getString(R.string.HowToPlayBoardTitle);
        if (page==3)
            pageTitle = res.getString(R.string.HowToPlayMovementsTitle);
        if (page==4)
            pageTitle = res.getString(R.string.HowToPlayLevelsTitle);
        if (page==5)
            pageTitle = res.getString(R.string.HowToPlayScoresTitle);

        ptext=p.getGameOverColour();
        //Draw score
        ptext.setTextAlign(Paint.Align.CENTER);
        // At height 1920 the title is 160 pixels high with its baseline at y 192, centred
        // horizontally.
        ptext.setTextSize(hScreen/12);

        canvas.drawText( pageTitle, wScreen/2, hScreen/10, ptext);

    }

    private void drawNavigationButtons(Canvas canvas){

        // At 1080×1920 each button is 270×96 and centred at y 1800, so it spans 1752 to 1848; Prev
        // spans x 45 to 315, Next 765 to 1035 and Skip 405 to 675.
        int wbut = wScreen/4;
        int hbut = hScreen/20;
        int xCent=wScreen/6;
        int xRect=xCent-wbut/2;
        int xRect2=xCent+wbut/2;
        int yCent=hScreen*15/16;
        int yRect=yCent-hbut/2;
        int yRect2=yCent+hbut/2;

        //Set painter properties
        ptext=p.getGameOverColour();
        ptext.setTextAlign(Paint.Align.CENTER);
        // Half the button height, e.g. 48; adding half the size to the centre puts the baseline so
        // the text sits roughly centred in the button.
        int textSize = hbut*3/6;
        ptext.setTextSize(textSize);

        //Prev button
        buttomPrev.set(xRect,yRect,xRect2,yRect2);
        canvas.drawRoundRect(buttomPrev, wScreen/40,wScreen/40, p.getBoardColour());
        String prev = res.getString(R.string.HowToPlayPrevious);
        // On the first page the Prev slot shows the menu label instead; isButtonPrev still reports
        // a hit there.
        if (page==1)
            prev = res.getString(R.string.HowToPlayMenu);

        canvas.drawText( prev, xCent, yCent+ textSize/2, ptext);

        //Next button

        xCent=wScreen*5/6;
        xRect=xCent-wbut/2;
        xRect2=xCent+wbut/2;
        yRect=yCent-hbut/2;
        yRect2=yCent+hbut/2;

        // On the listed pages the page method has already set buttomNext to board cells, and
        // skipping this set keeps those cells as the target; no Next button is painted on those
        // pages.
        if (page!=2&&page!=4&&page!=8&&page!=10&&page!=14&&page!=18){
            buttomNext.set(xRect,yRect,xRect2,yRect2);
            canvas.drawRoundRect(buttomNext, wScreen/40,wScreen/40, p.getBoardColour());
            String next = res.getString(R.string.HowToPlayNext);
            // Depends on numPages, so the End label appears only when page equals that setting.
            if (page==numPages)
                next = res.getString(R.string.HowToPlayEnd);
            canvas.drawText( next, xCent, yCent + textSize/2, ptext);
        }
        //Skip
        xCent=wScreen/2;
        xRect=xCent-wbut/2;
        xRect2=xCent+wbut/2;
        yRect=yCent-hbut/2;
        yRect2=yCent+hbut/2;
        // Set before the visibility test, so on the last page isButtonSkip still reports a hit
        // inside this invisible area.
        buttomSkip.set(xRect,yRect,xRect2,yRect2);
        if (page!=numPages){
            canvas.drawRoundRect(buttomSkip, wScreen/40,wScreen/40, p.getBoardColour());
            String skip = res.getString(R.string.HowToPlaySkip);
            canvas.drawText( skip, xCent, yCent + textSize/2, ptext);
        }


    }

    /**
     * coor holds x at index 0 and y at index 1. The switch has only a default branch, so any page
     * returns true for a point inside; RectF.contains also returns false while the rectangle is
     * still empty before the first frame.
     */
    public boolean isButtonPrev(int[] coor){

        boolean out = false;

        if (buttomPrev.contains(coor[0],coor[1]))
            switch (page){
                default:
                    out=true;
            }

        return out;
    }

    /**
     * Reports a hit on whatever buttomNext held after the last frame, either the Next button or
     * the board cells set by the current page.
     */
    public boolean isButtonNext(int[] coor){

        boolean out = false;

        if (buttomNext.contains(coor[0],coor[1]))
            out=true;


        return out;
    }

    /**
     * Tests the Skip rectangle from the last frame, even on the page where it is not painted.
     */
    public boolean isButtonSkip(int[] coor){

        boolean out = false;

        if (buttomSkip.contains(coor[0],coor[1]))
            out=true;


        return out;
    }

    private void setTilesBasicBoard(int size){
        // Called first so the Tile objects exist before any setter runs; the size argument is not
        // read and the layout below covers exactly rows and columns 0 to 3. Rows 2 and 3 hold
        // different values from setTilesBoard.
        resetTiles();
        int row,col,pos,type;

        row=0;
        col=0;
        type=1;
        pos=0;

        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=0;
        col=1;
        type=0;
        pos=0;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;

        row=0;
        col=2;
        type=0;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;

        row=0;
        col=3;
        type=0;
        pos=0;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;


        row=1;
        col=0;
        type=0;
        pos=0;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=1;
        col=1;
        type=0;
        pos=0;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=1;
        col=2;
        type=1;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=1;
        col=3;
        type=1;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=2;
        col=0;
        type=0;
        pos=3;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=2;
        col=1;
        type=0;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=2;
        col=2;
        type=1;
        pos=3;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=2;
        col=3;
        type=1;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=3;
        col=0;
        type=1;
        pos=0;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=true;

        row=3;
        col=1;
        type=0;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;

        row=3;
        col=2;
        type=0;
        pos=3;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;


        row=3;
        col=3;
        type=0;
        pos=2;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;


    }

    private void setTilesBoardLogo(int size){
        // Writes cells (0,1), (1,0) and (1,1) and leaves every cell inactive; resetTiles does not
        // change Tile values, so cell (0,0) keeps whatever type and position it already had.
        resetTiles();
        int row,col,pos,type;


        row=0;
        col=1;
        type=0;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;

        row=0;
        col=1;
        type=0;
        pos=1;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;


        row=1;
        col=0;
        type=0;
        pos=3;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;


        row=1;
        col=1;
        type=1;
        pos=0;
        tile[row][col].setPosition(pos);
        tile[row][col].setType(type);
        active_tile[row][col]=false;

    }

    private void resetTiles(){

        // Values used only for Tile objects created here; a Tile that already exists keeps its
        // current type and position.
        int type=0;
        int pos=1;

        // Covers boardSize rows and columns only, so with boardSize 4 it creates and clears cells
        // 0 to 3 and never touches indices 4 to 7.
        for(int i=0;i<this.boardSize;i++)
            for(int j=0;j<this.boardSize;j++) {
                if (tile[i][j]==null)
                    tile[i][j] = new Tile(type,pos);

                active_tile[i][j]=false;
                highlighted_tile[i][j]=false;

            }
    }

    /**
     * Shared start of pages 2 to 29: it paints the levels panel, sets the text paint and
     * BoardWidth, and finally clears every active and highlight flag.
     */
    private void drawCommonPage(Canvas c){

        //Draw scores, timer, pause buttons
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

        c.drawRect(rectLevels, p.getBackground());
        // The panel is inset by boardSpace on each side, e.g. rectLevels 180 to 900 with a 26
        // inset gives 206 to 874, and its corner radius is lTile/9.
        RectF r = new RectF(rectLevels.left+boardSpace,rectLevels.top+boardSpace,rectLevels.right-boardSpace,rectLevels.bottom-boardSpace);
        c.drawRoundRect(r,lTile/9,lTile/9,p.getBoardColour());



        // Passes the panel centre and one ninth of its width as a size, e.g. 668/9 gives 74 in
        // integers.
        da.drawLevelsInfo(c,2,(int) (r.left+r.right)/2, (int) (r.top+r.bottom)/2, (int)(r.right-r.left)/9,true);

        ptext=p.getGameOverColour();

        //Draw score
        ptext.setTextAlign(Paint.Align.CENTER);
        ptext.setTextSize(hScreen/15);

        BoardWidth = (int)(wScreen/1.6);
        // Four tile widths from the width over 4.5, truncated: 1080 gives 960 and 1001 gives 889.
        BoardWidth = (int)((wScreen/(this.noColumns+0.5))*4);
        // Steps down to a multiple of 2*boardSize, 8, so 960 stays and 889 becomes 888.
        while (BoardWidth%(boardSize*2)!=0)
            BoardWidth--;

        // Runs last, so every page starts from all flags false but with Tile types and positions
        // left by earlier calls; a page shows only the cells it activates afterwards.
        resetTiles();
    }

    //===============================================================
    // Page contents
    //===============================================================

    private void drawPage01(Canvas c){


        // Rewrites all 16 cells before the common setup, so this page looks the same whichever
        // page was drawn before it.
        setTilesBoard(boardSize);
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse

       //Draw tile board set mark
        for(int i=0;i<boardSize;i++)
            for(int j=0;j<boardSize;j++) {

                // All 16 cells are marked active after drawCommonPage has cleared them, so the
                // full board is shown.
                active_tile[i][j]=true;
            }


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        // Half the height of rectScore in integers, e.g. 87/2 gives 43.
        scoreColour.setTextSize( (-rectScore.top + rectScore.bottom)/2);

        String str = res.getString(R.string.TutorialPage01);

        // The multiplier expression reduces to rectScore.top plus one text height, e.g. 173 + 43
        // gives y 216.
        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top*3 + rectScore.bottom*0  )/3+(int)(scoreColour.getTextSize())
                , scoreColour,c,rScreen);

        // Placed one text height below the bottom of rectScore, e.g. 260 + 43 gives y 303, between
        // the band and the board.
        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c,xOrigin,yOrigin,BoardWidth,this.boardSize,this.tile,this.active_tile); //Set tile board

    }

    private void drawPage02(Canvas c) {

        // The full layout is written again here, then the flags are cleared so only cell (1,1) is
        // shown.
        setTilesBoard(boardSize);
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse
        resetTiles();

        //Draw tile board set mark
        int row,col;
        row=1;
        col=1;

        // Only cell (1,1) is shown, with its position set to 0.
        active_tile[row][col]=true;
        tile[row][col].setPosition(0);

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage02);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        // Page 2 is in the exclusion list of drawNavigationButtons, so the cell (1,1) rectangle
        // set next remains the Next target and a tap there advances the tutorial.
        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen

    }

    private void drawPage03(Canvas c) {

        // Starts from the Tile values left by the previous draw, since only the flags are reset;
        // cell (1,1) gets position 1.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=1;
        col=1;

        tile[row][col].setPosition(1);
        active_tile[row][col]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage03);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen

    }

    private void drawPage04(Canvas c) {

        // Shows only cell (2,1) with position 3; page 4 is excluded from the button layout, so
        // that cell stays the Next target.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=1;

        tile[row][col].setPosition(3);
        active_tile[row][col]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage04);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen

    }

    private void drawPage05(Canvas c) {

        // Cell (2,1) is shown alone with position 2, and the Press Next line is drawn as well.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=1;

        tile[row][col].setPosition(2);
        active_tile[row][col]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage05);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen

    }

    private void drawPage06(Canvas c) {

        // Sets the 2×2 block in rows 1–2 and columns 0–1 to type 0 and highlights it; only the
        // eight-argument drawBoard receives the highlight flags.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=1;

        tile[row][col].setPosition(2);
        tile[1][0].setType(0);
        tile[1][1].setType(0);
        tile[2][0].setType(0);
        tile[2][1].setType(0);

        highlighted_tile[2][0] = true;
        highlighted_tile[2][1] = true;
        highlighted_tile[1][0] = true;
        highlighted_tile[1][1] = true;
        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage06);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen

    }
    private void drawPage07(Canvas c) {

        // Turns the same 2×2 block to type 1 without highlights, since drawCommonPage has cleared
        // them.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=1;

        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[2][0].setType(1);
        tile[2][1].setType(1);


        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage07);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);
        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen

    }

    private void drawPage08(Canvas c) {

        // Shows cells (0,2) and (0,3) and hides the 2×2 block; page 8 is excluded from the button
        // layout, so these two cells form the Next target.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=0;
        col=2;


        tile[0][2].setType(0);
        tile[0][3].setType(0);

        tile[0][2].setPosition(1);
        tile[0][3].setPosition(0);

        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[2][0].setType(1);
        tile[2][1].setType(1);

        active_tile[2][0]=false;
        active_tile[2][1]=false;
        active_tile[1][0]=false;
        active_tile[1][1]=false;

        active_tile[0][2]=true;
        active_tile[0][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage08);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen
        // union grows the target to the bounding box of both cells, and distSwap requires both
        // touch points inside that box.
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,row,3)); //Add the other tile

    }

    private void drawPage09(Canvas c) {

        // Writes values for cells (2,3) and (3,3) but activates only (0,2) and (0,3); the next
        // page shows the column 3 cells using these values.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark


        tile[0][2].setType(0);
        tile[0][3].setType(0);

        tile[0][2].setPosition(0);
        tile[0][3].setPosition(1);

        tile[2][3].setType(0);
        tile[3][3].setType(0);
        tile[2][3].setPosition(3);
        tile[3][3].setPosition(2);


        active_tile[0][2]=true;
        active_tile[0][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage09);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);
        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }

    private void drawPage10(Canvas c) {

        // Page 10 is excluded from the button layout; the target becomes cells (2,3) and (3,3) of
        // column 3.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=3;


        tile[0][2].setType(0);
        tile[0][3].setType(0);

        tile[0][2].setPosition(0);
        tile[0][3].setPosition(1);

        tile[2][3].setType(0);
        tile[3][3].setType(0);

        tile[2][3].setPosition(3);
        tile[3][3].setPosition(2);


        active_tile[2][3]=true;
        active_tile[3][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage10);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,3,col)); //Add the other tile

    }

    private void drawPage11(Canvas c) {

        // Writes rows 0 to 2 of columns 2 and 3 but activates (2,3) and (3,3); (3,3) keeps the
        // values written by earlier pages.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark

        tile[0][2].setType(0);
        tile[0][3].setType(0);

        tile[1][2].setType(1);
        tile[1][3].setType(1);

        tile[2][2].setType(0);
        tile[2][3].setType(0);

        tile[1][2].setPosition(1);
        tile[1][3].setPosition(1);
        tile[2][2].setPosition(3);
        tile[2][3].setPosition(2);
        tile[0][2].setPosition(0);
        tile[0][3].setPosition(1);


        active_tile[2][3]=true;
        active_tile[3][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage11);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }

    private void drawPage12(Canvas c) {

        // Shows and highlights the six cells in rows 0 to 2 of columns 2 and 3.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark

        tile[0][2].setType(0);
        tile[0][3].setType(0);

        tile[1][2].setType(1);
        tile[1][3].setType(1);

        tile[2][2].setType(0);
        tile[2][3].setType(0);

        tile[1][2].setPosition(1);
        tile[1][3].setPosition(1);
        tile[2][2].setPosition(3);
        tile[2][3].setPosition(2);
        tile[0][2].setPosition(0);
        tile[0][3].setPosition(1);


        active_tile[0][2]=true;
        active_tile[0][3]=true;
        active_tile[1][2]=true;
        active_tile[1][3]=true;
        active_tile[2][2]=true;
        active_tile[2][3]=true;


        highlighted_tile[0][2] = true;
        highlighted_tile[0][3] = true;
        highlighted_tile[1][2] = true;
        highlighted_tile[1][3] = true;
        highlighted_tile[2][2] = true;
        highlighted_tile[2][3] = true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage12);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }

    private void drawPage13(Canvas c) {

        // Same six cells with new values, drawn without highlights through the seven-argument
        // drawBoard.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark

        tile[0][2].setType(1);
        tile[0][3].setType(1);

        tile[1][2].setType(0);
        tile[1][3].setType(0);

        tile[2][2].setType(1);
        tile[2][3].setType(1);

        tile[0][2].setPosition(2);
        tile[0][3].setPosition(0);

        tile[1][2].setPosition(2);
        tile[1][3].setPosition(3);

        tile[2][2].setPosition(2);
        tile[2][3].setPosition(0);


        active_tile[0][2]=true;
        active_tile[0][3]=true;

        active_tile[1][2]=true;
        active_tile[1][3]=true;

        active_tile[2][2]=true;
        active_tile[2][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage13);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);
        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

    }

    private void drawPage14(Canvas c) {

        // Activates all of row 3; page 14 is excluded from the button layout, so the row becomes
        // the Next target.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark

        int row,col;
        row=3;
        col=0;


        tile[3][0].setType(1);
        tile[3][1].setType(0);
        tile[3][2].setType(0);
        tile[3][3].setType(0);

        tile[3][0].setPosition(0);
        tile[3][1].setPosition(1);
        tile[3][2].setPosition(0);
        tile[3][3].setPosition(2);


        active_tile[3][0]=true;
        active_tile[3][1]=true;
        active_tile[3][2]=true;
        active_tile[3][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage14);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen
        // With the next two unions the target becomes the bounding box of the whole row, which
        // distSlide2right tests.
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,row,1)); //Add the other tile
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,row,2)); //Add the other tile
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,row,3)); //Add the other tile

    }

    private void drawPage15(Canvas c) {

        // Writes new values for row 3 and shows it, with the Press Next line.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark

        int row,col;
        row=3;
        col=0;


        tile[3][0].setType(0);
        tile[3][1].setType(1);
        tile[3][2].setType(0);
        tile[3][3].setType(0);

        tile[3][0].setPosition(2);
        tile[3][1].setPosition(0);
        tile[3][2].setPosition(1);
        tile[3][3].setPosition(0);


        active_tile[3][0]=true;
        active_tile[3][1]=true;
        active_tile[3][2]=true;
        active_tile[3][3]=true;
        active_tile[row][col]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage15);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);
        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

    }

    private void drawPage16(Canvas c) {

        // Shows and highlights rows 1 to 3 of columns 2 and 3.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark



        tile[1][2].setType(0);
        tile[1][3].setType(0);

        tile[2][2].setType(1);
        tile[2][3].setType(1);

        tile[3][2].setType(0);
        tile[3][3].setType(0);

        tile[1][2].setPosition(2);
        tile[1][3].setPosition(3);

        tile[2][2].setPosition(2);
        tile[2][3].setPosition(2);

        tile[3][2].setPosition(1);
        tile[3][3].setPosition(0);



        active_tile[1][2]=true;
        active_tile[1][3]=true;

        active_tile[2][2]=true;
        active_tile[2][3]=true;

        active_tile[3][2]=true;
        active_tile[3][3]=true;

        highlighted_tile[1][2] = true;
        highlighted_tile[1][3] = true;
        highlighted_tile[2][2] = true;
        highlighted_tile[2][3] = true;
        highlighted_tile[3][2] = true;
        highlighted_tile[3][3] = true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage16);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);



        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board
    }

    private void drawPage17(Canvas c) {

        // Same six cells with new values; highlights were cleared by drawCommonPage, so none are
        // shown.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark


        tile[1][2].setType(1);
        tile[1][3].setType(1);

        tile[2][2].setType(0);
        tile[2][3].setType(0);

        tile[3][2].setType(1);
        tile[3][3].setType(1);

        tile[1][2].setPosition(2);
        tile[1][3].setPosition(0);

        tile[2][2].setPosition(3);
        tile[2][3].setPosition(0);

        tile[3][2].setPosition(1);
        tile[3][3].setPosition(0);


        active_tile[1][2]=true;
        active_tile[1][3]=true;

        active_tile[2][2]=true;
        active_tile[2][3]=true;

        active_tile[3][2]=true;
        active_tile[3][3]=true;



        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage17);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);
        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }

    private void drawPage18(Canvas c) {

        // Activates column 1; page 18 is excluded from the button layout, so the column becomes
        // the Next target.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark

        int row,col;
        row=0;
        col=1;


        tile[0][1].setType(0);
        tile[1][1].setType(1);
        tile[2][1].setType(1);
        tile[3][1].setType(1);

        tile[0][1].setPosition(0);
        tile[1][1].setPosition(1);
        tile[2][1].setPosition(0);
        tile[3][1].setPosition(0);


        active_tile[0][1]=true;
        active_tile[1][1]=true;
        active_tile[2][1]=true;
        active_tile[3][1]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage18);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen
        // With the next two unions the target is the bounding box of column 1, which distSlide2top
        // tests.
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,1,col)); //Add the other tile
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,2,col)); //Add the other tile
        buttomNext.union(da.getTileRectF(xOrigin,yOrigin,BoardWidth,this.boardSize,3,col)); //Add the other tile

    }
    private void drawPage19(Canvas c) {

        // Writes new values for column 1 and shows all four of its cells.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark


        tile[0][1].setType(1);
        tile[1][1].setType(1);
        tile[2][1].setType(1);
        tile[3][1].setType(0);

        tile[0][1].setPosition(1);
        tile[1][1].setPosition(0);
        tile[2][1].setPosition(0);
        tile[3][1].setPosition(0);


        active_tile[0][1]=true;
        active_tile[1][1]=true;
        active_tile[2][1]=true;
        active_tile[3][1]=true;



        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage19);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);



        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board
    }
    private void drawPage20(Canvas c) {

        // Writes values into column 1 but activates row 1, so only cell (1,1) shows a value
        // written here; the rest of row 1 shows earlier values.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark


        tile[0][1].setType(1);
        tile[1][1].setType(1);
        tile[2][1].setType(1);
        tile[3][1].setType(0);

        tile[0][1].setPosition(1);
        tile[1][1].setPosition(0);
        tile[2][1].setPosition(0);
        tile[3][1].setPosition(0);


        active_tile[1][0]=true;
        active_tile[1][1]=true;
        active_tile[1][2]=true;
        active_tile[1][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage20);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }
    private void drawPage21(Canvas c) {

        // Sets row 1 to type 1, position 0, and shows it highlighted.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark


        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[1][2].setType(1);
        tile[1][3].setType(1);

        tile[1][0].setPosition(0);
        tile[1][1].setPosition(0);
        tile[1][2].setPosition(0);
        tile[1][3].setPosition(0);


        active_tile[1][0]=true;
        active_tile[1][1]=true;
        active_tile[1][2]=true;
        active_tile[1][3]=true;


        highlighted_tile[1][0]=true;
        highlighted_tile[1][1]=true;
        highlighted_tile[1][2]=true;
        highlighted_tile[1][3]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage21);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);

        c.drawText( String.valueOf(res.getString(R.string.PressNext)), (rectScore.left + rectScore.right) / 2
                , (rectScore.top*0 + rectScore.bottom*3  )/3+scoreColour.getTextSize()
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board
    }
    private void drawPage22(Canvas c) {

        // Sets row 1 to type 0 with mixed positions and shows it without highlights; Next stays
        // the ordinary button.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark


        tile[1][0].setType(0);
        tile[1][1].setType(0);
        tile[1][2].setType(0);
        tile[1][3].setType(0);

        tile[1][0].setPosition(0);
        tile[1][1].setPosition(3);
        tile[1][2].setPosition(2);
        tile[1][3].setPosition(0);


        active_tile[1][0]=true;
        active_tile[1][1]=true;
        active_tile[1][2]=true;
        active_tile[1][3]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage22);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

    }

    private void drawPage23(Canvas c) {

        // Shows only cell (1,1) with position 0; page 23 is not in the exclusion list, so
        // drawNavigationButtons later replaces the rectangle set below.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=1;
        col=1;

        active_tile[row][col]=true;
        tile[row][col].setPosition(0);

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage23);

        da.drawMultilineText(str, (rectScore.left + rectScore.right) / 2
                , (rectScore.top * 3 + rectScore.bottom * 0) / 3 + (int) (scoreColour.getTextSize())
                , scoreColour, c,rScreen);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

        //Set next valid point
        buttomNext.set(da.getTileRect(xOrigin,yOrigin,BoardWidth,this.boardSize,row,col)); //Use touchscreen


    }

    private void drawPage24(Canvas c) {

        // From here to page 29 the text is a single line centred in rectScore instead of multiline
        // text.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=1;
        col=1;

        tile[row][col].setPosition(1);
        active_tile[row][col]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage24);

        // Baseline at the band centre plus a third of the text height, e.g. 216 + 14.3 gives about
        // y 230.
        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

    }

    private void drawPage25(Canvas c) {

        // Shows only cell (2,1) with position 2.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=1;

        tile[row][col].setPosition(2);
        active_tile[row][col]=true;



        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage25);

        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile); //Set tile board

    }

    private void drawPage26(Canvas c) {

        // Same 2×2 type 0 highlighted block as page 6, with single-line text.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        int row,col;
        row=2;
        col=1;

        tile[row][col].setPosition(2);
        tile[1][0].setType(0);
        tile[1][1].setType(0);
        tile[2][0].setType(0);
        tile[2][1].setType(0);

        highlighted_tile[2][0] = true;
        highlighted_tile[2][1] = true;
        highlighted_tile[1][0] = true;
        highlighted_tile[1][1] = true;
        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage26);


        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }

    private void drawPage27(Canvas c) {

        // Same 2×2 type 1 block as page 7, with single-line text.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[2][0].setType(1);
        tile[2][1].setType(1);


        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;

        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage27);


        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);



        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }
    private void drawPage28(Canvas c) {

        // Same board state as page 27 with the page 28 string.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[2][0].setType(1);
        tile[2][1].setType(1);


        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage28);


        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board
    }
    private void drawPage29(Canvas c) {

        // Same board state as page 27 with the page 29 string.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[2][0].setType(1);
        tile[2][1].setType(1);


        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage29);


        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);

        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board
    }
    private void drawPage30(Canvas c) {

        // Same board state as page 27 with the page 30 string; the switch in drawPage sends page
        // 30 to drawPageIcon instead.
        drawCommonPage(c); //Common contents
        //Redo for tutorial purpouse


        //Draw tile board set mark
        tile[1][0].setType(1);
        tile[1][1].setType(1);
        tile[2][0].setType(1);
        tile[2][1].setType(1);


        active_tile[2][0]=true;
        active_tile[2][1]=true;
        active_tile[1][0]=true;
        active_tile[1][1]=true;


        //Draw first row with explanation
        scoreColour = p.getScoreColour();
        scoreColour.setTextSize((-rectScore.top + rectScore.bottom) / 2);

        String str = res.getString(R.string.TutorialPage30);


        c.drawText( String.valueOf(str), (rectScore.left + rectScore.right) / 2
                , (rectScore.top + rectScore.bottom) / 2+scoreColour.getTextSize()/3
                , scoreColour);


        da.drawBoard(c, xOrigin, yOrigin, BoardWidth, this.boardSize, this.tile, this.active_tile, highlighted_tile); //Set tile board

    }
    //Wait some time and move to next tutorial step
    void runNextPage(long t_ms){
        // Spins on the calling thread until the time has passed, holding the processor the whole
        // time; when called on the UI thread no frame is drawn during the wait.
        long t=System.currentTimeMillis();
        boolean check=true;
        while (check){
            // The test is strict, so the loop ends only after more than t_ms milliseconds; 0 waits
            // until the clock moves forward by at least one.
            if(System.currentTimeMillis()-t>t_ms)
                check=false;
        }
        // Has no upper bound; pages past 29 fall through to the icon page, and invalidate
        // schedules the redraw that shows the new page.
        this.page++;

        //Redraw
        invalidate();
    }

    //=================================================================
    // Touch checks against the current target area
    //=================================================================
    public boolean distSwap(int[] coor1, int [] coor2){ //True if both coordinates are on the target area and roughly one tile apart
        // Works with squared distances to avoid a square root. With lTile 240, lTile squared is
        // 57600, so the test accepts squared distances above 38400 and below 115200, about 196 to
        // 339 pixels.
        boolean out = false;
        int dist = (coor2[1]-coor1[1])*(coor2[1]-coor1[1]);
        dist+=(coor2[0]-coor1[0])*(coor2[0]-coor1[0]);

        // The lower bound is dist above 2/3 of lTile squared, about 0.82 tiles, and the upper
        // bound is dist below twice lTile squared, about 1.41 tiles; both points must also lie
        // inside buttomNext.
        if (dist*3/2>lTile*lTile
                && dist<lTile*2*lTile
                && isButtonNext(coor1) && isButtonNext(coor2))
            out = true;
        return out;
    }
    /**
     * Direction is judged only by x growing, so a mostly vertical movement with any rightward part
     * also passes if it is long enough and stays inside buttomNext.
     */
    public boolean distSlide2right(int[] coor1, int [] coor2){ //True if a long slide to the right stays on the target area
        boolean out = false;

        //Right
        if (coor2[0]>coor1[0]) {
            // Squared Euclidean distance between the two points, in pixels squared.
            int dist = (coor2[1]-coor1[1])*(coor2[1]-coor1[1]);
            dist+=(coor2[0]-coor1[0])*(coor2[0]-coor1[0]);
            // Requires a distance above about 1.41 tiles, e.g. more than about 339 pixels when
            // lTile is 240.
            if (dist> lTile * lTile * 2
                    && isButtonNext(coor1)&& isButtonNext(coor2))
                out = true;
        }
        return out;
    }
    /**
     * Screen y grows downward, so a smaller end y means an upward movement; as with the rightward
     * check, only that one axis decides direction.
     */
    public boolean distSlide2top(int[] coor1, int [] coor2){ //True if a long slide upwards stays on the target area
        boolean out = false;


        //Top
        if (coor2[1]<coor1[1] ) {

            // Same squared-distance calculation as the rightward check.
            int dist = (coor2[1]-coor1[1])*(coor2[1]-coor1[1]);
            dist+=(coor2[0]-coor1[0])*(coor2[0]-coor1[0]);

            // Needs more than about 1.41 tiles of travel with both points inside buttomNext, which
            // on page 18 is the column 1 area.
            if (dist> lTile * lTile * 2
                    && isButtonNext(coor1)&& isButtonNext(coor2))
                out = true;
        }
        return out;
    }
}
