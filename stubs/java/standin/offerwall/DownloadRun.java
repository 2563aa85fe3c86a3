/*
 * A download as the offer-wall stand-ins report it (they fetch no package): on its own thread it reports the start,
 * five steps of progress over the package's size and the end, each on the main thread, where the listeners draw.
 */
package standin.offerwall;

import android.os.Handler;
import android.os.Looper;

public abstract class DownloadRun implements Runnable {

	static final long STEP_MILLIS = 150;

	private final Handler main = new Handler(Looper.getMainLooper());
	final long total;

	/** size as the walls give it, e.g. "12.5M". */
	protected DownloadRun(String size) {
		double megabytes;
		try {
			megabytes = Double.parseDouble(size.replaceAll("[^0-9.]", ""));
		} catch (RuntimeException e) {
			megabytes = 1;
		}
		total = (long) (megabytes * 1024 * 1024);
	}

	protected abstract void start();

	/** speed in bytes a second. */
	protected abstract void progress(long done, long total, int percent, long speed);

	protected abstract void end();

	public void begin() {
		new Thread(this, "stand-in-download").start();
	}

	@Override
	public void run() {
		main.post(new Step(this, -1));
		for (int percent = 20; percent <= 100; percent += 20) {
			pause();
			main.post(new Step(this, percent));
		}
		pause();
		main.post(new Step(this, 101));
	}

	private static void pause() {
		try {
			Thread.sleep(STEP_MILLIS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	static final class Step implements Runnable {
		final DownloadRun download;
		final int percent;

		Step(DownloadRun download, int percent) {
			this.download = download;
			this.percent = percent;
		}

		@Override
		public void run() {
			if (percent < 0) {
				download.start();
			} else if (percent > 100) {
				download.end();
			} else {
				download.progress(download.total * percent / 100, download.total, percent, download.total / 5 * 1000 / STEP_MILLIS);
			}
		}
	}
}
