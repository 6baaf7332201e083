package com.briretix.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.briretix.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes the recorded PCM buffers to MP3 with LameUtil and appends the frames to the record file.
 * Each position notification of the AudioRecord encodes one queued buffer; message 1 encodes the
 * rest, flushes the encoder, closes the file and ends the thread.
 */
public class DataEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

	private static final int PROCESS_STOP = 1;

	private StopHandler mHandler;
	private final byte[] mMp3Buffer;
	private final FileOutputStream mFileOutputStream;
	private final ErrorHandler mErrorHandler;
	private final List<Task> mTasks = Collections.synchronizedList(new ArrayList<Task>());

	private static class StopHandler extends Handler {

		private final DataEncodeThread encodeThread;

		StopHandler(Looper looper, DataEncodeThread encodeThread) {
			super(looper);
			this.encodeThread = encodeThread;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == PROCESS_STOP) {
				// 处理缓冲区中的数据
				while (encodeThread.processData() > 0);
				removeCallbacksAndMessages(null);
				encodeThread.flushAndRelease();
				getLooper().quit();
			}
		}
	}

	/**
	 * The file is opened for appending, so a recorder made on an existing file continues it.
	 */
	public DataEncodeThread(File file, int bufferSize, ErrorHandler errorHandler) throws FileNotFoundException {
		super("DataEncodeThread");
		mFileOutputStream = new FileOutputStream(file, true);
		mErrorHandler = errorHandler;
		mMp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
	}

	@Override
	public synchronized void start() {
		super.start();
		mHandler = new StopHandler(getLooper(), this);
	}

	public Handler getHandler() {
		return mHandler;
	}

	@Override
	public void onMarkerReached(AudioRecord recorder) {
	}

	@Override
	public void onPeriodicNotification(AudioRecord recorder) {
		processData();
	}

	/**
	 * Encodes the oldest queued buffer; returns its sample count, 0 when none is queued.
	 */
	private int processData() {
		if (mTasks.size() > 0) {
			Task task = mTasks.remove(0);
			int encodedSize = LameUtil.encode(task.data, task.data, task.readSize, mMp3Buffer);
			if (encodedSize > 0) {
				write(encodedSize);
			}
			return task.readSize;
		}
		return 0;
	}

	private void flushAndRelease() {
		int flushResult = LameUtil.flush(mMp3Buffer);
		if (flushResult > 0) {
			write(flushResult);
		}
		try {
			mFileOutputStream.close();
		} catch (IOException e) {
			reportError(e);
		} finally {
			LameUtil.close();
		}
	}

	private void write(int size) {
		try {
			mFileOutputStream.write(mMp3Buffer, 0, size);
		} catch (IOException e) {
			reportError(e);
		}
	}

	private void reportError(IOException e) {
		if (mErrorHandler != null) {
			String msg = String.valueOf(e.getMessage());
			boolean noSpace = msg.contains("ENOSPC") || msg.contains("No space");
			mErrorHandler.handleError(noSpace ? ErrorHandler.IO_NO_SPACE_EXCEPTION : ErrorHandler.IO_EXCEPTION, msg);
		}
	}

	/**
	 * Queues a copy of the first readSize samples; the recorder reuses its buffer.
	 */
	public void addTask(short[] rawData, int readSize) {
		short[] data = new short[readSize];
		System.arraycopy(rawData, 0, data, 0, readSize);
		mTasks.add(new Task(data, readSize));
	}

	private static class Task {
		final short[] data;
		final int readSize;

		Task(short[] data, int readSize) {
			this.data = data;
			this.readSize = readSize;
		}
	}
}
