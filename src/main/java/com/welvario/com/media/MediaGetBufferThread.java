/*
 * loop() runs on the thread that calls it and starts no thread of its own; other threads steer it
 * through volatile fields and through notify on this object's monitor. setExtraInfo must come
 * first, supplying the offset, the size string, the path and the HTTP pair. loop then fetches
 * chunks through GsSocketManager, writes them to the response, and reports read time to
 * MediaRetriveBufferManager and progress to VideoPicInPicMgr. pauseGetBuffer parks it at the next
 * pass, resumeGetBuffer or stopGetBuffer wakes it, and seekTo moves the offset that the next read
 * uses.
 */
package com.welvario.com.media;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.video.VideoPicInPicMgr;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.util.Arrays;

/**
 * Streams a remote file into an HTTP response in chunks, starting at a byte offset, until the end
 * of the file (which ends the response) or until stopped; pause, resume and stop wake the waiting
 * loop through this object's monitor.
 */
public class MediaGetBufferThread {
	private AsyncHttpServerRequest request;

	/**
	 * Passed as the first argument of every gsGetFileToBuffer call; it is 3 unless setGpfIndex
	 * changes it.
	 */
	private int mGpfIndex = 3;
	/**
	 * These fields are volatile because controlling threads write them while loop reads them;
	 * fileSize is a decimal string that is parsed on each use.
	 */
	private volatile String fileSize;
	/**
	 * Byte offset of the next read, advanced by each chunk's size and overwritten by seekTo or
	 * setStart.
	 */
	private volatile long mStart;
	private volatile String remotePath;
	private volatile boolean mLoop;
	private volatile boolean mPaused;

	private int mCurrentPercent;
	private long mLastStart;
	public int bufSize;
	public static final int DEFAULT_BUFFER_SIZE = 1024 * 128;
	private AsyncHttpServerResponse response;
	private int[] mLock = new int[1];
	private static final String TAG = "MediaGetBufferThread";

	public MediaGetBufferThread() {
		bufSize = DEFAULT_BUFFER_SIZE;
	}

	public void setLoop(boolean loop) {
		this.mLoop = loop;
	}

	public void setGpfIndex(int gpfIndex) {
		this.mGpfIndex = gpfIndex;
	}

	public void setPaused(boolean paused) {
		this.mPaused = paused;
	}

	public void setRequest(AsyncHttpServerRequest request) {
		this.request = request;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setBufferSize(int bufSize) {
		this.bufSize = bufSize;
	}

	/**
	 * String.replace removes every match of a dot plus the extension that FileUtils reports, not
	 * only the trailing one.
	 */
	public void setRemotePath(String remotePath) {
		String ext = FileUtils.getExtFromFilename(remotePath);
		String path = remotePath.replace("." + ext, "");
		Log.d(TAG, "setRemotePath: " + path);
		this.remotePath = path;
	}

	/**
	 * Maps a playback position to a proportional byte offset, multiplying before dividing to keep
	 * precision: time 30 of duration 120 in a 1000000-byte file gives 250000. Ignored while
	 * fileSize is empty; duration must be non-zero or the division throws.
	 */
	public void seekTo(long time, long duration) {
		if (TextUtils.isEmpty(fileSize)) {
			return;
		}
		mStart = time * Long.parseLong(fileSize) / duration;
		Log.d(TAG, "seekTo: mStart " + mStart);
	}

	public void setStart(long start) {
		this.mStart = start;
	}

	/**
	 * Clears the flags and wakes a paused loop so it sees mLoop false and returns, then closes the
	 * response socket to cut off the client; close errors are only printed.
	 */
	public void stopGetBuffer() {
		mStart = 0;
		mPaused = false;
		mLoop = false;
		synchronized (this) {
			this.notify();
		}
		try {
			if (response != null) {
				response.getSocket().close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, "stopGetBuffer: mLoop " + mLoop);
	}

	/**
	 * Arms a new stream by setting mLoop, resetting progress and replacing every input, and
	 * notifies in case a loop is waiting paused. It must precede loop, which otherwise finds mLoop
	 * false or a null fileSize.
	 */
	public void setExtraInfo(long start, String fileSize, String remotePath, AsyncHttpServerRequest request,
			AsyncHttpServerResponse response) {
		Log.d(TAG, "setExtraInfo: filesize " + fileSize + ",mStart " + mStart + ",remotePath " + remotePath);
		this.mLoop = true;
		this.mLastStart = 0;
		this.mCurrentPercent = 0;
		setStart(start);
		setFileSize(fileSize);
		setRemotePath(remotePath);
		setHttpResponse(response);
		setRequest(request);
		synchronized (this) {
			this.notify();
		}
	}

	/**
	 * Only sets flags; no notify is needed since the loop checks mPaused at the top of each pass.
	 */
	public void pauseGetBuffer() {
		mLoop = true;
		mPaused = true;
	}

	public void resumeGetBuffer() {
		mLoop = true;
		mPaused = false;
		synchronized (this) {
			this.notify();
		}
	}

	public void setHttpResponse(AsyncHttpServerResponse response) {
		this.response = response;
	}

	public void loop() {
		Log.d(TAG, "loop: MediaGetBufferThread " + remotePath);
		Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
		// bufSize is read once here, so setBufferSize only affects later loop calls.
		byte[] buf = new byte[bufSize];
		// readSize[0] is read back after each fetch as the number of bytes actually returned.
		long[] readSize = new long[5];
		readSize[0] = bufSize;

		// The requested length stays at bufSize for every fetch.
		long readData = readSize[0];
		long startTime = 0;
		long spendTime = 0;
		while (mLoop) {
			Log.d(TAG, "start " + mStart + ",fileSize " + fileSize);
			Log.d(TAG, "mLoop " + mLoop + ",mPaused " + mPaused + ",remotePath " + remotePath);

			// Waits until resumeGetBuffer, stopGetBuffer or setExtraInfo notifies; a pause set
			// during a fetch takes effect on the next pass.
			if (mPaused) {
				try {
					synchronized (this) {
						Log.d(TAG, "this.wait");
						this.wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Checked again after waking, so a stop issued during the pause returns without
			// touching the response.
			if (!mLoop) {
				return;
			}
			// Reaching the stated size completes the HTTP response; this is the only place end()
			// is called.
			if (mStart >= Long.parseLong(fileSize)) {
				response.end();
				break;
			}

			if (!mLoop) {
				return;
			}
			startTime = System.currentTimeMillis();
			final int rt = GsSocketManager.getInstance().gsGetFileToBuffer(mGpfIndex, remotePath, mStart, readData, buf,
					readSize);
			spendTime = System.currentTimeMillis() - startTime;
			Log.d(TAG, "gsGetFileToBuffer spend time " + spendTime);
			// Each fetch's duration overwrites the previous value held by the shared manager.
			MediaRetriveBufferManager.getInstance().setReadBufferTime(spendTime);
			// 0: data read, 1: reached the end of a large file, anything else: failure
			if (rt == 0) {
				try {
					Log.d(TAG, " mStart " + mStart + ",mLastStart " + mLastStart);
					// Only the bytes read are sent, copied since buf is refilled while the socket may
					// still hold them; the offset advances only if the write does not throw.
					response.write(new ByteBufferList(Arrays.copyOf(buf, (int) readSize[0])));
					mStart += readSize[0];
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.d(TAG, "请求数据流成功 " + " readSize " + readSize[0] + ",start " + mStart);
			} else {
				// Any code other than 0 or 1 returns without ending the response.
				if (rt != 1) {
					Log.d(TAG, "请求失败" + rt);
					return;
				}
				try {
					// Code 1 advances the offset by the reported count without writing anything.
					mStart += readSize[0];
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.d(TAG, "到大文件结尾" + " readSize " + readSize[0] + ",start " + mStart);
			}
			mLastStart = mStart;
			// Share of fileSize delivered, with a zero size counted as 100: mStart 600000 of
			// 1000000 gives 60.
			long percent = 100;
			if (Long.parseLong(fileSize) != 0) {
				percent = mStart * 100 / Long.parseLong(fileSize);
			}

			Log.d(TAG, "percent " + percent + ",mCurrentPercent " + mCurrentPercent);
			// Progress is published only after a gain of at least 2 points: from 10, a percent of
			// 11 is skipped and 12 is published, clamped to 100.
			if (percent - mCurrentPercent > 1) {
				mCurrentPercent = (int) percent;
				mCurrentPercent = mCurrentPercent > 100 ? 100 : mCurrentPercent;
				VideoPicInPicMgr.getInstance().setCurrentVideoLoadingPercent(mCurrentPercent);
			}

		}

	}

}
