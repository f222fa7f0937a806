/*
 * Draws a three-page swipe introduction as a custom View, where each page is a list of key-framed
 * sprites whose progress follows horizontal drags. initAnimations runs on the first layout: it
 * measures the view, sets the static scale factors, builds the sprite lists for pages 1 to 3 and
 * starts the finger hint animators. A left drag calls advance on the current page's layer, and a
 * right drag calls rewind, which sets reverse progress on the previous page's layer. onDraw paints
 * whichever layer was driven last, plus the dot indicator. On release, a drag past 0.2 of the
 * width animates on to 1 and a shorter one back to 0, through listener classes that are handed
 * this view; the static animating flag keeps new gestures from starting meanwhile.
 */
package com.tencent.albummanage.module.animation.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.module.animation.sprite.BackBoxSprite;
import com.tencent.albummanage.module.animation.sprite.ButtonFader;
import com.tencent.albummanage.module.animation.sprite.CloudBgSprite;
import com.tencent.albummanage.module.animation.sprite.CloudSprite;
import com.tencent.albummanage.module.animation.sprite.ColorBlock;
import com.tencent.albummanage.module.animation.sprite.DotIndicator;
import com.tencent.albummanage.module.animation.sprite.FontBoxSprite;
import com.tencent.albummanage.module.animation.sprite.KeyFrame;
import com.tencent.albummanage.module.animation.sprite.LockSprite;
import com.tencent.albummanage.module.animation.sprite.LogoSprite;
import com.tencent.albummanage.module.animation.sprite.MobileBgSprite;
import com.tencent.albummanage.module.animation.sprite.NameSprite;
import com.tencent.albummanage.module.animation.sprite.PhotoRiseSprite;
import com.tencent.albummanage.module.animation.sprite.PhotoSprite;
import com.tencent.albummanage.module.animation.sprite.Sprite;
import com.tencent.albummanage.module.animation.sprite.TextFadeSprite;
import com.tencent.albummanage.module.animation.sprite.TextSprite;
import com.tencent.albummanage.module.animation.sprite.YybSprite;
import com.tencent.wnshelper.Config;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnimationView extends View {
    private String TAG = "AnimationView";
	private Paint paint;
	/**
	 * Indexed by page number: buildLayer1 to buildLayer3 fill indexes 1 to 3, and index 0 stays an
	 * empty list after initAnimations. The array is raw, so each element is cast back to Sprite
	 * when it is iterated.
	 */
	private List[] layers = new ArrayList[4];
	/**
	 * The layer that onDraw paints. advance sets it to currentPage and rewind sets it to
	 * currentPage - 1, so a right drag shows the previous page's sprites.
	 */
	private int currentLayer = 1;
	/**
	 * Static, so it is shared by every instance and is reachable from other classes. In this class
	 * only initAnimations writes it, resetting it to 1; advance, rewind and the dot indicator read
	 * it.
	 */
	public static int currentPage = 1;

	private DotIndicator dotIndicator;

	/**
	 * Fraction of the view width covered by the current drag, measured from the ACTION_DOWN point;
	 * it is reset to 0 on each accepted down and after each up.
	 */
	private float dragProgress = 0;
	/**
	 * Null whenever no gesture is being tracked, either before a down, after an up, or when a down
	 * arrived while animating was true; dragBy and release return early in that case.
	 */
	private PointF touchStart = null;

	private Resources resources = getResources();

	private int viewWidth;
	private int viewHeight;

	private boolean initialized = false;
	/**
	 * Set to true whenever release starts a settle animator; nothing in this class sets it back to
	 * false. While it is true, ACTION_DOWN leaves touchStart null, so the whole gesture is
	 * ignored.
	 */
	static boolean animating = false;

    // 宽高的比例
    public static float  scaleX = 1.0f;
    public static float scaleY = 1.0f;
    /**
     * Holds the same Context that the constructor received; it is used for sprite construction,
     * animator inflation and pxToDp.
     */
    private Context context;
	/**
	 * Two-argument constructor, the form used when the view is inflated from a layout. No sprites
	 * exist until the first layout calls initAnimations.
	 */
	public AnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = getContext();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        initAnimations();
    }

    private ButtonFader buttonController;

    /**
     * Must be called before the first drag, because advance and rewind call buttonController
     * without a null check, and onDraw calls it on the last layer.
     */
    public void bindButton(Button button) {
        buttonController = new ButtonFader(button);
    }

    private ImageView fingerView;
    /**
     * Must be set before the first layout, since initAnimations targets both finger animators at
     * this view. release later removes it from this view's parent.
     */
    public void setFingerView(ImageView imageView){
        fingerView = imageView;
    }

    /**
     * Builds everything at most once, guarded by initialized. The order is fixed: the size and
     * scales are read first, then the layers are built, because ColorBlock receives viewWidth and
     * viewHeight.
     */
    public void initAnimations() {
        if (initialized) {
            return;
        }

        paint = new Paint();
		paint.setAntiAlias(true);

		// Every slot gets a list, including slot 0, so advance with currentPage 0 iterates an
		// empty list instead of hitting null.
		for (int i=0; i<layers.length; i++) {
			layers[i] = new ArrayList<Sprite>();
		}

		// Resets the shared static page, so a new view always starts on page 1 even if another
		// instance had moved it.
		currentPage = 1;

		viewWidth = getWidth();
		viewHeight = getHeight();

        // pxToDp divides by display density, so each scale is the size in pixels over density,
        // measured against 360 wide and 615 high. At density 3.0, 1080 px gives (int)(360 + 0.5) =
        // 360 and scaleX 1.0, and 1845 px gives 615 and scaleY 1.0. At density 2.0, 720 px also
        // gives 360. Both fields are static, so the last view to initialize sets them for every
        // instance.
        scaleX = pxToDp(context, viewWidth) / 360f;
        scaleY = pxToDp(context, viewHeight) / 615f;

		// The indicator is drawn each frame in onDraw with currentPage, after the sprites.
		dotIndicator = new DotIndicator(context);
		// Each builder appends in a fixed order. onDraw paints the sprites in list order, so a
		// sprite added later is drawn over one added earlier.
		buildLayer1();
		buildLayer2();
		buildLayer3();


        // The move and alpha animators are inflated separately and joined with play().with(), so
        // they start together once the one-second delay set below has passed.
        Animator fingerMoveAnimator =
                AnimatorInflater.loadAnimator(context, R.animator.splash_animation_finger_move);
        fingerMoveAnimator.setTarget(fingerView);

        Animator fingerFadeAnimator =
                AnimatorInflater.loadAnimator(context, R.animator.splash_animation_finger_alpha);
        fingerFadeAnimator.setTarget(fingerView);

        AnimatorSet fingerAnimatorSet = new AnimatorSet();
        fingerAnimatorSet.setStartDelay(1000);
        fingerAnimatorSet.play(fingerMoveAnimator).with(fingerFadeAnimator);
        fingerAnimatorSet.start();

		// Set only after everything above has succeeded, so a call that throws partway is retried
		// on the next layout.
		initialized = true;
	}

	/**
	 * Page 1 sprites. Coordinates look like values at the 360 by 615 base size that scaleX and
	 * scaleY are measured against. The end key frames of the photos and texts here must match the
	 * start key frames of buildLayer2, so that the pages join without a jump.
	 */
	private void buildLayer1() {
		KeyFrame firstStart, firstEnd;
		KeyFrame secondStart;
		Sprite sprite;

		// page 1
		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 0;
		firstStart.y = 0;
		firstStart.alpha = 0xff;
		firstEnd.x = 0;
		firstEnd.y = 0;
		firstEnd.alpha = 0xff;
		int[] firstColor = {0xff, 0xff, 0xff};
		int[] secondColor = {0xf9, 0xbd, 0x27};
		// Each page's ColorBlock starts with the previous page's second color: layer 1 ends on f9
		// bd 27, which layer 2 starts from, and layer 2 ends on 1d b0 e6, which layer 3 starts
		// from.
		sprite = new ColorBlock(context, firstStart, firstEnd, 0.0f, 1.0f, firstColor, secondColor, viewWidth, viewHeight);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 112;
		firstStart.y = 80;
		firstStart.alpha = 0xff;
		firstEnd.x = 112;
		firstEnd.y = 80;
		firstEnd.alpha = 0x0;
		// The logo's start and end key frames differ only in alpha, 0xff to 0. It is passed 0 and
		// 0.2f, the same pair as the name sprite and the channel sprite.
		sprite = new LogoSprite(context, firstStart, firstEnd, 0, 0.2f);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 90;
		firstStart.y = 270;
		firstStart.alpha = 0xff;
		firstEnd.x = 90;
		firstEnd.y = 270;
		firstEnd.alpha = 0x0;
		sprite = new NameSprite(context, firstStart, firstEnd, 0, 0.2f);
		layers[1].add(sprite);

        // Added only when Config.getChannelId() returns "YYB_D". Its start key frame sets no
        // alpha, so it keeps whatever default KeyFrame gives.
        if(Config.getChannelId().equals("YYB_D")){
            firstStart = new KeyFrame();
            firstEnd = new KeyFrame();
            firstStart.x = 120;
            firstStart.y = 405;
            firstEnd.x = 120;
            firstEnd.y = 405;
            firstEnd.alpha = 0x0;
            sprite = new YybSprite(context, firstStart, firstEnd, 0, 0.2f);
            layers[1].add(sprite);
        }

		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 0;
		firstStart.y = 50;
		firstStart.alpha = 100;
		firstEnd.x = 0;
		firstEnd.y = 50;
		firstEnd.alpha = 0xff;
		// Its start alpha is 100 and its end alpha is 0xff, with 0.3f and 1.0f passed; layer 2's
		// MobileBgSprite starts at the same 0, 50 position.
		sprite = new MobileBgSprite(context, firstStart, firstEnd, 0.3f, 1.0f);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 360;
		firstStart.y = 490;
		firstStart.alpha = 0;
		secondStart.x = 120;
		secondStart.y = 490;
		// Moves from x 360 to 120 at y 490. Layer 2 starts its copy of this title at 120, 490 and
		// moves it to -110.
		sprite = new TextSprite(context, firstStart, secondStart, 0.3f, 1.0f, "事件编辑");
		((TextSprite)sprite).setStyle(Color.WHITE, 28f);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 360;
		firstStart.y = 525;
        firstStart.alpha = 130;
		secondStart.x = 95;
		secondStart.y = 525;
        secondStart.alpha = 130;
		sprite = new TextSprite(context, firstStart, secondStart, 0.3f, 1.0f, "用照片记录你的故事");
		((TextSprite)sprite).setStyle(Color.WHITE, 18f);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = -20;
		firstStart.y = 450;
		firstStart.rotation = 10f;
		secondStart.x = 60;
		secondStart.y = 170;
		secondStart.scale = 0.52f;
		// The last argument selects photo 0 of 0 to 10. Every photo ends at scale 0.52 on a grid:
		// x is one of 60, 120, 180 or 240, and y is one of 170, 230 or 330.
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 0);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 75;
		firstStart.y = 450;
		firstStart.rotation = -10f;
		secondStart.x = 120;
		secondStart.y = 170;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 1);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 160;
		firstStart.y = 460;
		firstStart.rotation = 10f;
		secondStart.x = 180;
		secondStart.y = 170;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 2);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 255;
		firstStart.y = 455;
		firstStart.rotation = -10f;
		secondStart.x = 240;
		secondStart.y = 170;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 3);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = -20;
		firstStart.y = 545;
		firstStart.rotation = -10f;
		secondStart.x = 60;
		secondStart.y = 230;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 4);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 70;
		firstStart.y = 555;
		firstStart.rotation = 7f;
		secondStart.x = 120;
		secondStart.y = 230;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 5);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 185;
		firstStart.y = 555;
		firstStart.rotation = -5f;
		secondStart.x = 180;
		secondStart.y = 230;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 6);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 275;
		firstStart.y = 555;
		firstStart.rotation = -15f;
		secondStart.x = 60;
		secondStart.y = 330;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 7);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 45;
		firstStart.y = 630;
		firstStart.rotation = -19f;
		secondStart.x = 120;
		secondStart.y = 330;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 8);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 135;
		firstStart.y = 630;
		firstStart.rotation = 45f;
		secondStart.x = 180;
		secondStart.y = 330;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 9);
		layers[1].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 345;
		firstStart.y = 630;
		firstStart.rotation = 20f;
		secondStart.x = 240;
		secondStart.y = 330;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 10);
		layers[1].add(sprite);

	}

	/**
	 * Page 2 sprites. Each PhotoSprite starts where the photo with the same index ended on layer
	 * 1: for example, photo 8 ended at 120, 330 and starts there here. The photos are added in the
	 * order 8, 0, 1, 3, 6, 10, 7, 2, 9, 5, 4, which sets their drawing order.
	 */
	private void buildLayer2() {
		KeyFrame firstStart, firstEnd;
		KeyFrame secondStart;
		Sprite sprite;

		// page 2
		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 0;
		firstStart.y = 0;
		firstStart.alpha = 0xff;
		firstEnd.x = 0;
		firstEnd.y = 0;
		firstEnd.alpha = 0xff;
		int[] firstColor = {0xf9, 0xbd, 0x27};
		int[] secondColor = {0x1d, 0xb0, 0xe6};
		// Starts on layer 1's second color and goes to the color that layer 3's ColorBlock starts
		// from.
		sprite = new ColorBlock(context, firstStart, firstEnd, 0.0f, 1.0f, firstColor, secondColor, viewWidth, viewHeight);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 0;
		firstStart.y = 50;
		firstEnd.x = 0;
		firstEnd.y = 50;
		firstEnd.alpha = 0x0;
		sprite = new MobileBgSprite(context, firstStart, firstEnd, 0, 0.2f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 490;
		secondStart.x = -110;
		secondStart.y = 490;
		secondStart.alpha = 0x0;
		sprite = new TextSprite(context, firstStart, secondStart, 0, 0.4f, "事件编辑");
		((TextSprite)sprite).setStyle(Color.WHITE, 28f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 95;
		firstStart.y = 525;
        firstStart.alpha = 130;
		secondStart.x = -100;
		secondStart.y = 525;
        secondStart.alpha = 0;
		sprite = new TextSprite(context, firstStart, secondStart, 0, 0.4f, "用照片记录你的故事");
		((TextSprite)sprite).setStyle(Color.WHITE, 18f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 45;
		firstStart.y = -240;
		firstStart.alpha = 0;
		secondStart.x = 45;
		secondStart.y = 130;
		// The cloud sprites drop from above the screen (y -240, -310, 0, -290) with alpha 0 to
		// their end positions. Layer 3 starts its clouds at those end positions and with the same
		// scale.
		sprite = new CloudBgSprite(context, firstStart, secondStart, 0, 1f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 45;
		firstStart.y = -310;
		firstStart.alpha = 0;
        secondStart.x = 45;
		secondStart.y = 60;
        secondStart.alpha = 160;
		sprite = new CloudSprite(context, firstStart, secondStart, 0, 1f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 25;
		firstStart.y = 0;
		firstStart.scale = 0.8f;
		firstStart.alpha = 0;
		secondStart.x = 25;
		secondStart.y = 370;
		secondStart.scale = 0.8f;
		sprite = new CloudSprite(context, firstStart, secondStart, 0, 1f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 275;
		firstStart.y = -290;
		firstStart.scale = 1.5f;
		firstStart.alpha = 0;
		secondStart.x = 275;
		secondStart.y = 80;
		secondStart.scale = 1.5f;
		sprite = new CloudSprite(context, firstStart, secondStart, 0, 1f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 360;
		firstStart.y = 490;
		firstStart.alpha = 0;
		secondStart.x = 120;
		secondStart.y = 490;
		sprite = new TextSprite(context, firstStart, secondStart, 0.4f, 1.0f, "云端相册");
		((TextSprite)sprite).setStyle(Color.WHITE, 28f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 360;
		firstStart.y = 525;
		firstStart.alpha = 0;
		secondStart.x = 100;
		secondStart.y = 525;
        secondStart.alpha = 130;
		sprite = new TextSprite(context, firstStart, secondStart, 0.4f, 1.0f, "一键备份, 永久保存");
		((TextSprite)sprite).setStyle(Color.WHITE, 18f);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 330;
		firstStart.scale = 0.52f;
		secondStart.x = 140;
		secondStart.y = 225;
		secondStart.scale = 0.52f;
		// Photos gather here into a cluster near x 100 to 200 and y 190 to 250. Layer 3 places its
		// PhotoRiseSprites at exactly these end points, in the same index order.
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 8);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 60;
		firstStart.y = 170;
		firstStart.scale = 0.52f;
		secondStart.x = 100;
		secondStart.y = 240;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 0);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 170;
		firstStart.scale = 0.52f;
		secondStart.x = 140;
		secondStart.y = 250;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 1);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 240;
		firstStart.y = 170;
		firstStart.scale = 0.52f;
		secondStart.x = 155;
		secondStart.y = 230;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 3);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 180;
		firstStart.y = 230;
		firstStart.scale = 0.52f;
		secondStart.x = 150;
		secondStart.y = 190;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 6);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 240;
		firstStart.y = 330;
		firstStart.scale = 0.52f;
		secondStart.x = 120;
		secondStart.y = 220;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 10);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 60;
		firstStart.y = 330;
		firstStart.scale = 0.52f;
		secondStart.x = 120;
		secondStart.y = 225;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 7);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 180;
		firstStart.y = 170;
		firstStart.scale = 0.52f;
		secondStart.x = 130;
		secondStart.y = 210;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 2);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 180;
		firstStart.y = 330;
		firstStart.scale = 0.52f;
		secondStart.x = 170;
		secondStart.y = 195;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 9);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 230;
		firstStart.scale = 0.52f;
		secondStart.x = 165;
		secondStart.y = 205;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 5);
		layers[2].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 60;
		firstStart.y = 230;
		firstStart.scale = 0.52f;
		secondStart.x = 200;
		secondStart.y = 235;
		secondStart.scale = 0.52f;
		sprite = new PhotoSprite(context, firstStart, secondStart, 0f, 1f, 4);
		layers[2].add(sprite);
	}

	/**
	 * Page 3 sprites. The texts and clouds start where layer 2 left them and fade or slide out
	 * over 0 to 0.2f or 0 to 0.4f, while the box, the rising photos, the lock and the new texts
	 * come in.
	 */
	private void buildLayer3() {
		KeyFrame firstStart, firstEnd;
		KeyFrame secondStart;
		Sprite sprite;

		firstStart = new KeyFrame();
		firstEnd = new KeyFrame();
		firstStart.x = 0;
		firstStart.y = 0;
		firstStart.alpha = 0xff;
		firstEnd.x = 0;
		firstEnd.y = 0;
		firstEnd.alpha = 0xff;
		int[] firstColor = {0x1d, 0xb0, 0xe6};
		int[] secondColor = {0x76, 0xb1, 0x25};
		// Continues the color chain, starting on layer 2's second color.
		sprite = new ColorBlock(context, firstStart, firstEnd, 0.0f, 1.0f, firstColor, secondColor, viewWidth, viewHeight);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 490;
		secondStart.x = -110;
		secondStart.y = 490;
		secondStart.alpha = 0x0;
		sprite = new TextSprite(context, firstStart, secondStart, 0, 0.4f, "云端相册");
		((TextSprite)sprite).setStyle(Color.WHITE, 28f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 100;
		firstStart.y = 525;
		secondStart.x = -120;
		secondStart.y = 525;
        secondStart.alpha = 0;
        firstStart.alpha = 130;
     	sprite = new TextSprite(context, firstStart, secondStart, 0, 0.4f, "一键备份, 永久保存");
		((TextSprite)sprite).setStyle(Color.WHITE, 18f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 45;
		firstStart.y = 130;
		secondStart.x = 45;
		secondStart.y = 130;
		secondStart.alpha = 0x0;
		sprite = new CloudBgSprite(context, firstStart, secondStart, 0, 0.2f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 45;
		firstStart.y = 60;
		firstStart.alpha = 160;
		secondStart.x = 45;
		secondStart.y = 60;
		secondStart.alpha = 0x0;
		sprite = new CloudSprite(context, firstStart, secondStart, 0, 0.2f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 25;
		firstStart.y = 370;
		firstStart.scale = 0.8f;
		secondStart.x = 25;
		secondStart.y = 370;
		secondStart.scale = 0.8f;
		secondStart.alpha = 0x0;
		sprite = new CloudSprite(context, firstStart, secondStart, 0, 0.2f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 275;
		firstStart.y = 80;
		firstStart.scale = 1.5f;
		secondStart.x = 275;
		secondStart.y = 80;
		secondStart.scale = 1.5f;
		secondStart.alpha = 0x0;
		sprite = new CloudSprite(context, firstStart, secondStart, 0, 0.2f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 74;
		firstStart.y = 200;
		firstStart.alpha = 0;
		secondStart.x = 74;
		secondStart.y = 130;
		secondStart.alpha = 0xff;
		sprite = new BackBoxSprite(context, firstStart, secondStart, 0.0f, 1.0f);
		layers[3].add(sprite);
		// Keeps a reference to the key frame object that was just handed to the BackBoxSprite, so
		// that it can be changed further down.
		KeyFrame backBoxStart = firstStart;

		// the photos rise in place, so start and end share one key frame
		firstStart = new KeyFrame();
		firstStart.x = 140;
		firstStart.y = 225;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 8);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 100;
		firstStart.y = 240;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 0);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 140;
		firstStart.y = 250;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 1);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 155;
		firstStart.y = 230;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 3);
		layers[3].add(sprite);

		// Sets scale on the BackBoxSprite's start key frame after that sprite has been
		// constructed. Whether the change shows depends on the sprite reading the object later
		// rather than copying it at construction.
		backBoxStart.scale = 0.52f;

		firstStart = new KeyFrame();
		firstStart.x = 150;
		firstStart.y = 190;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 6);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 220;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 10);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 120;
		firstStart.y = 225;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 7);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 130;
		firstStart.y = 210;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 2);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 170;
		firstStart.y = 195;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 9);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 165;
		firstStart.y = 205;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 5);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		firstStart.x = 200;
		firstStart.y = 235;
		firstStart.scale = 0.52f;
		secondStart = firstStart;
		sprite = new PhotoRiseSprite(context, firstStart, secondStart, 0.0f, 1.0f, 4);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 74;
		firstStart.y = 130;
		firstStart.alpha = 0;
		secondStart.x = 74;
		secondStart.y = 130;
		secondStart.alpha = 0xff;
		// Uses the box's final position, 74, 130, and appears from 0.4f, after the rise of the
		// photos has begun.
		sprite = new FontBoxSprite(context, firstStart, secondStart, 0.4f, 1.0f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 74;
		firstStart.y = 128;
		firstStart.alpha = 0;
		secondStart.x = 74;
		secondStart.y = 128;
		secondStart.alpha = 0xff;
		// Sits two units above the font box, at y 128 against 130, and is passed 0.6f and 1.0f,
		// the latest start on this page.
		sprite = new LockSprite(context, firstStart, secondStart, 0.6f, 1.0f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 360;
		firstStart.y = 390;
		firstStart.alpha = 0;
		secondStart.x = 120;
		secondStart.y = 390;
		secondStart.alpha = 130;
		// The cast below relies on TextFadeSprite being a TextSprite, which is also what gives it
		// setStyle.
		sprite = new TextFadeSprite(context, firstStart, secondStart, 0.4f, 1.0f, "加密相册");
		((TextSprite)sprite).setStyle(Color.WHITE, 28f);
		layers[3].add(sprite);

		firstStart = new KeyFrame();
		secondStart = new KeyFrame();
		firstStart.x = 360;
		firstStart.y = 425;
        firstStart.alpha = 130;
		secondStart.x = 104;
		secondStart.y = 425;
		secondStart.alpha = 130;
		sprite = new TextFadeSprite(context, firstStart, secondStart, 0.4f, 1.0f, "保护隐私,安全靠谱");
		((TextSprite)sprite).setStyle(Color.WHITE, 18f);
		layers[3].add(sprite);
	}

	/**
	 * Pushes every sprite on the current page to the given drag fraction, passes the same value to
	 * the button, and asks for a redraw. For example, with currentPage 2 and progress 0.4, the
	 * layer 2 sprites get setProgress(0.4) and onDraw then paints layer 2.
	 */
	public void advance(float progress) {
		// Pages outside 0 to 3 would index past the array. Page 0 is allowed, and maps to the
		// empty list.
		if (currentPage < 0 || currentPage >= 4) {
			return;
		}

		currentLayer = currentPage;

		Sprite sprite;
		for (Iterator it = layers[currentPage].iterator(); it.hasNext();) {
			sprite = (Sprite) it.next();
			sprite.setProgress(progress);
		}
		// The button follows forward progress directly, while rewind passes it 1 - progress.
		buttonController.setProgress(progress);

		// Only schedules onDraw; the sprites draw themselves from the progress stored in them.
		invalidate();
	}

	/**
	 * Plays the previous page backwards: with currentPage 3 and progress 0.3, layer 2 gets
	 * setReverseProgress(0.3) and the button gets 0.7.
	 */
	final void rewind(float progress) {
		// Page 1 has no earlier page, so it is rejected. The upper bound of 4 lets page 4 reach
		// layer 3.
		if (currentPage <= 1 || currentPage > 4) {
			return;
		}

		currentLayer = currentPage - 1;

		Sprite sprite;
		for (Iterator it = layers[currentLayer].iterator(); it.hasNext();) {
			sprite = (Sprite) it.next();
			sprite.setReverseProgress(progress);
		}
		buttonController.setProgress(1.0f - progress);

		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down during a settle animation records nothing, so the later moves and the up
				// are ignored by dragBy and release.
				if (!AnimationView.animating) {
					dragProgress = 0;
					touchStart = new PointF(event.getX(), event.getY());
				}
				break;
			case MotionEvent.ACTION_MOVE:
				dragBy(event);
				break;
			case MotionEvent.ACTION_UP:
				release(event, dragProgress);
				// Cleared after release has run, because release reads touchStart to work out the
				// drag direction.
				touchStart = null;
				dragProgress = 0;
				break;
		}
		return true;
	}

	/**
	 * Turns the horizontal offset from the down point into a fraction of the width. For example,
	 * on a 1080-pixel-wide view, moving 270 px left gives diff -270, dragProgress 0.25 and
	 * advance(0.25); moving 270 px right gives rewind(0.25).
	 */
	private void dragBy(MotionEvent event) {
		if (touchStart == null) {
			return;
		}

		float diff = event.getX() - touchStart.x;
		if (diff < 0) {
			// Negating keeps dragProgress positive for either direction, so release can compare it
			// to the same thresholds.
			dragProgress = - diff / getWidth();
			advance(dragProgress);
		} else {
			dragProgress = diff / getWidth();
			rewind(dragProgress);
		}
	}

	/**
	 * Decides between settling forward and snapping back, based on the fraction dragged. The sign
	 * of the final x offset, not the value of progress, picks which listener classes drive the
	 * animation.
	 */
	private void release(MotionEvent event, final float progress) {
		if (touchStart == null) {
			return;
		}

		float diff = event.getX() - touchStart.x;

        // Requires a left drag over 0.1 of the width. A left drag between 0.1 and 0.2 also removes
        // the finger hint, even though the page then snaps back.
        if(progress>0.1f && diff < 0){
            //隐藏手指提示
            ViewGroup parent = (ViewGroup)getParent();
            parent.removeView(fingerView);
        }
		// The threshold is strict: exactly 0.2 snaps back.
		if (progress > 0.2f) {
			ValueAnimator success = ValueAnimator.ofFloat(progress, 1.0f);
			// The remaining distance sets the time: progress 0.25 gives (int)(800 * 0.75) = 600
			// ms, and progress 0.9 gives 80 ms.
			success.setDuration((int)(800*(1-progress)));
			Animator.AnimatorListener stepListener;
			if (diff < 0) {
				success.addUpdateListener(new AnimationProgressUpdateListener(this));
				stepListener = new AnimationStepUpListener(this);
				// The update and step listeners receive this view and the animated value. The left
				// and right directions use different listener classes, so changes to the settle
				// behavior have to be made in both pairs.
				success.setInterpolator(new DecelerateInterpolator(3));
			} else {
				success.addUpdateListener(new AnimationScaleUpdateListener(this));
				stepListener = new AnimationStepDownListener(this);
				// For a right drag, below half of the width an AccelerateInterpolator with factor
				// 0.10 is used; from half of the width upward, a DecelerateInterpolator with
				// factor 5 is used.
				if (progress < 0.5f) {
					success.setInterpolator(new AccelerateInterpolator(0.10f));
				} else {
					success.setInterpolator(new DecelerateInterpolator(5));
				}
			}
			success.addListener(stepListener);
			// setFrameDelay is a static ValueAnimator method, so the 10 ms delay applies to every
			// value animator in the process, not only to this one.
			ValueAnimator.setFrameDelay(10);
			// Set just before start, so that a down arriving while the animator runs is ignored.
			AnimationView.animating = true;
			success.start();
		} else {
			// Animates back from the released fraction to 0 in time proportional to the distance:
			// progress 0.15 gives (int)(800 * 0.15) = 120 ms.
			ValueAnimator fail = ValueAnimator.ofFloat(progress, 0.0f);
			fail.setDuration((int)(800 * progress));
			if (diff < 0) {
				fail.addUpdateListener(new AnimationMoveUpdateListener(this));
			} else {
				fail.addUpdateListener(new AnimationShiftUpdateListener(this));
			}
			fail.addListener(new AnimationResetListener(this));
			ValueAnimator.setFrameDelay(10);
			AnimationView.animating = true;
			fail.start();
		}
	}

	/**
	 * Paints only the layer chosen last by advance or rewind; before any drag, that is layer 1.
	 * The dots are drawn after the sprites, so they sit on top.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		Sprite sprite;
		for (Iterator it = layers[currentLayer].iterator(); it.hasNext();) {
			sprite = (Sprite) it.next();
			sprite.draw(canvas, paint, resources);
		}


		// The dots use currentPage, while the sprites use currentLayer, so during a rewind the
		// dots can show a different page from the sprites being drawn.
		dotIndicator.drawDots(canvas, paint, resources, currentPage);
		// The button controller is updated only while layer 3 is being drawn.
		if (currentLayer > 2) {
			buttonController.update();
		}
	}

	/**
	 * Converts pixels to density-independent units, rounding half up by adding 0.5 before the int
	 * cast. For example, 1000 px at density 2.75 gives 363.64 + 0.5, which truncates to 364.
	 */
	public static int pxToDp(Context context,float px) {
		float scale= context.getResources().getDisplayMetrics().density;
		return (int)(px/scale+0.5f);
	}

}
