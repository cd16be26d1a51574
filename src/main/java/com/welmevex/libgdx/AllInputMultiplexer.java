/*
 * Broadcasts every input event to all registered processors in order, whereas the base
 * InputMultiplexer stops at the first processor that returns true. Each override has the same
 * shape: skip null slots, call the processor, and remember whether any of them returned true. The
 * result is true when at least one processor handled the event, and a processor earlier in the
 * list cannot consume input before a later one sees it.
 */
package com.welmevex.libgdx;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

public class AllInputMultiplexer extends InputMultiplexer {

	public AllInputMultiplexer(InputProcessor... processors) {
		super(processors);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Becomes true once any processor reports handling the key and never goes back to false.
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			// Null slots in the processor array are skipped.
			if (processor == null) {
				continue;
			}

			// No break here, so every later processor still receives the key after one has handled
			// it.
			if (processor.keyDown(keycode)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean keyUp(int keycode) {
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.keyUp(keycode)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean keyTyped(char character) {
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.keyTyped(character)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Every processor sees the press, even when an earlier one already handled it.
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.touchDown(screenX, screenY, pointer, button)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.touchUp(screenX, screenY, pointer, button)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.touchDragged(screenX, screenY, pointer)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.mouseMoved(screenX, screenY)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		// Scroll amounts reach each processor unchanged; the result is true if any handled them.
		boolean possiblyHandled = false;

		for (InputProcessor processor : super.getProcessors()) {
			if (processor == null) {
				continue;
			}

			if (processor.scrolled(amountX, amountY)) {
				possiblyHandled = true;
			}
		}

		return possiblyHandled;
	}
}
