/*
 * Runs the game activity under Robolectric and plays it like a user. Taps in the 480 by 320 scene
 * space are scaled to the render view and dispatched as real touch events, then the paused main
 * looper is advanced to drive the engine. The sprites, texts and shows methods read the current
 * AndEngine scene back as asset names and strings, visible entities only, layer by layer, which is
 * what the tests compare against.
 */
package net.privovik.buffetdashlite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays the game as a player would: taps on the render view while the clock drives the engine. */
class Player {
	final ActivityController<BuffetDashLite> controller;
	final BuffetDashLite game;

	Player() {
		// setup takes the activity through create, start and resume; the second run lets the first
		// frames build the title scene.
		controller = Robolectric.buildActivity(BuffetDashLite.class).setup();
		game = controller.get();
		run(1);
	}

	/** Lets the engine loop run for the given seconds of the clock. */
	void run(double seconds) {
		// Advances the looper's clock and runs every task due by then; fractions under a
		// millisecond are dropped by the cast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A tap at scene coordinates (480 x 320, y down), then a second of play. */
	void tap(float x, float y) {
		touch(x, y);
		run(1);
	}

	/** A tap sent through the window as a finger would; the game takes it on its next tick. */
	void touch(float x, float y) {
		View view = game.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// Scales scene coordinates to view pixels and adds the view's offset in the window, so on
		// a 960 by 640 view a scene x of 240 becomes pixel 480.
		float px = at[0] + x * view.getWidth() / 480f;
		float py = at[1] + y * view.getHeight() / 320f;
		long now = SystemClock.uptimeMillis();
		// DOWN then UP at one time and one point, sent through the decor view so the touch reaches
		// the render view the way a finger's would.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
			game.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** A tap given in the game's own flipped coordinates (y counted up from the bottom). */
	void tapUp(float x, float yUp) {
		// Flips the game's y into scene y: a yUp of 257 becomes 63.
		tap(x, 320 - yUp);
	}

	void touchUp(float x, float yUp) {
		touch(x, 320 - yUp);
	}

	Scene scene() {
		return game.getEngine().getScene();
	}

	/** The asset names of the visible sprites, layer by layer. */
	List<String> sprites() {
		List<String> names = new ArrayList<>();
		for (Entity e : visible()) {
			if (e instanceof Sprite) {
				// Drops the grp/ folder so the names match the bare asset names the tests use.
				names.add(((Sprite) e).getTextureRegion().getAssetPath().replace("grp/", ""));
			}
		}
		return names;
	}

	/** The strings of the visible texts, trimmed. */
	List<String> texts() {
		List<String> strings = new ArrayList<>();
		for (Entity e : visible()) {
			// Texts that are blank after trimming are left out, so empty labels never appear in
			// the list.
			if (e instanceof Text && !((Text) e).getText().trim().isEmpty()) {
				strings.add(((Text) e).getText().trim());
			}
		}
		return strings;
	}

	/**
	 * Only each entity's own visibility is checked, in layer order and then the layer's entity
	 * order.
	 */
	private List<Entity> visible() {
		List<Entity> all = new ArrayList<>();
		for (int i = 0; i < scene().getLayerCount(); i++) {
			for (Entity e : scene().getLayer(i).getEntities()) {
				if (e.isVisible()) {
					all.add(e);
				}
			}
		}
		return all;
	}

	boolean shows(String asset) {
		return sprites().contains(asset);
	}
}
