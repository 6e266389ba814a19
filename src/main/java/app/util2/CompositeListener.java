/*
 * Fans each EventListener callback out to a list of child listeners, so several listeners can
 * observe one AdSession through a single registration. Every override walks the list in insertion
 * order and calls the same method with the same arguments, skipping null entries. The list is a
 * CopyOnWriteArrayList, so addListener and removeListener may run during a dispatch without
 * disturbing it.
 */
package app.util2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.Identifiable;
import lombok.val;

public class CompositeListener<T extends AdSession> extends EventListener<T> {

	/**
	 * Public and mutable, so code outside the class can also change membership. Iteration works on
	 * a snapshot, so a listener added mid-dispatch first hears the next event. Duplicates are kept
	 * and each copy is called.
	 */
	public final List<EventListener<T>> listeners = new CopyOnWriteArrayList<EventListener<T>>();

	/**
	 * Null elements in the varargs are stored and later skipped by the dispatch loops.
	 */
	public CompositeListener(EventListener<T>... inputs) {
		listeners.addAll(Arrays.asList(inputs));
	}

	@Override
	public void onOpen(T session, Details information) {
		// A listener that throws stops the loop, so later listeners miss that event.
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onOpen(session, information);
			}
		}
	}

	@Override
	public void onClose(T session, Details information) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onClose(session, information);
			}
		}
	}

	@Override
	public void onReset(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onReset(session);
			}
		}
	}

	@Override
	public void onPlay(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onPlay(session);
			}
		}
	}

	@Override
	public void onPause2(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onPause2(session);
			}
		}
	}

	@Override
	public void onProgress(T session, int percentage) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onProgress(session, percentage);
			}
		}
	}

	@Override
	public void onStop(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onStop(session);
			}
		}
	}

	@Override
	public void onSeek(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onSeek(session);
			}
		}
	}

	@Override
	public void onEnd(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onEnd(session);
			}
		}
	}

	@Override
	public void onError(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onError(session);
			}
		}
	}

	@Override
	public void onRender(T session, Identifiable data) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onRender(session, data);
			}
		}
	}

	@Override
	public void onStatus(T session, int code) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onStatus(session, code);
			}
		}
	}

	@Override
	public void onReady(T session) {
		for (val eventListener : listeners) {
			if (eventListener != null) {
				eventListener.onReady(session);
			}
		}
	}

	public void addListener(EventListener<T> eventListener) {
		listeners.add(eventListener);
	}

	public void removeListener(EventListener<T> eventListener) {
		// Removes only the first matching entry, so a listener added twice still receives events
		// once more.
		listeners.remove(eventListener);
	}

}
