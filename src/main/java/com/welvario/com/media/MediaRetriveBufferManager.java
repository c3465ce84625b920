/*
 * Singleton that owns one music streamer and one video streamer, each created once and reused for
 * every track. Each start call stops the current stream, arms that same streamer with the new
 * offset, size, path and HTTP pair, then calls its loop directly on the caller's thread. Pause,
 * resume, stop and seek forward to the matching streamer while mirroring paused state in flags
 * that callers can query. MediaGetBufferThread also stores its last read duration here.
 */
package com.welvario.com.media;

import com.welvario.com.music.MusicGetBufferThread;
import com.welvario.com.video.VideoGetBufferThread;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.util.HashMap;

public class MediaRetriveBufferManager {

	private boolean mVideoPaused;
	private boolean mMusicPaused;
	private MusicGetBufferThread mMusicBufferThread;
	private VideoGetBufferThread mVideoBufferThread;
	private static MediaRetriveBufferManager sInstance;
	/**
	 * Returned by reference, so every caller shares and mutates this same map.
	 */
	private HashMap<String, Long> mFileSizeMap = new HashMap<String, Long>();
	private long mReadBufferTime;

	private MediaRetriveBufferManager() {
		mMusicBufferThread = new MusicGetBufferThread();
		mVideoBufferThread = new VideoGetBufferThread();
	}

	public HashMap<String, Long> getFileSizeMap() {
		return mFileSizeMap;
	}

	public boolean isVideoPaused() {
		return mVideoPaused;
	}

	public void setReadBufferTime(long time) {
		mReadBufferTime = time;
	}

	public long getReadBufferTime() {
		return mReadBufferTime;
	}

	public boolean isMusicPaused() {
		return mMusicPaused;
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized MediaRetriveBufferManager getInstance() {
		if (sInstance == null) {
			sInstance = new MediaRetriveBufferManager();
		}
		return sInstance;

	}

	/**
	 * The paused flag is cleared first, so isMusicPaused reports false once stopped.
	 */
	public void stopMusicBuffer() {
		mMusicPaused = false;
		mMusicBufferThread.stopGetBuffer();
	}

	public void stopVideoBuffer() {
		mVideoPaused = false;
		mVideoBufferThread.stopGetBuffer();
	}

	/**
	 * Stops the previous stream before re-arming the same streamer object, then runs its loop on
	 * this caller's thread.
	 */
	public void startNewMusic(long start, String fileSize, String remotePath, AsyncHttpServerRequest request,
			AsyncHttpServerResponse response) {
		stopMusicBuffer();
		mMusicPaused = false;
		mMusicBufferThread.setExtraInfo(start, fileSize, remotePath, request, response);
		mMusicBufferThread.loop();
	}

	public void pauseMusicBuffer() {
		mMusicPaused = true;
		mMusicBufferThread.pauseGetBuffer();

	}

	public void resumeMusicBuffer() {
		mMusicPaused = false;
		mMusicBufferThread.resumeGetBuffer();
	}

	/**
	 * Same sequence as startNewMusic, applied to the video streamer.
	 */
	public void startNewVideo(long start, String fileSize, String remotePath, AsyncHttpServerRequest request,
			AsyncHttpServerResponse response) {
		stopVideoBuffer();
		mVideoPaused = false;
		mVideoBufferThread.setExtraInfo(start, fileSize, remotePath, request, response);
		mVideoBufferThread.loop();
	}

	public void pauseVideoBuffer() {
		mVideoPaused = true;
		mVideoBufferThread.pauseGetBuffer();
	}

	public void resumeVideoBuffer() {
		mVideoPaused = false;
		mVideoBufferThread.resumeGetBuffer();
	}

	public void videoSeekTo(long time, long duration) {
		mVideoBufferThread.seekTo(time, duration);
	}

	public void musicSeekTo(long time, long duration) {
		mMusicBufferThread.seekTo(time, duration);
	}

}
