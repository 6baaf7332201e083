package com.briretix.mp3recorder;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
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
 * Encodes the recorded PCM buffers to MP3 on its own thread and writes them to the file. The
 * recorder queues buffers with addTask; each position notification encodes one, and message 1
 * on getHandler() encodes the rest, flushes and closes the file.
 */
public class DataEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {

	private static final int PROCESS_STOP = 1;

	private final FileOutputStream mFileOutputStream;
	private final byte[] mMp3Buffer;
	private final ErrorHandler mErrorHandler;
	private final List<Task> mTasks = Collections.synchronizedList(new ArrayList<Task>());
	private Handler mHandler;

	public DataEncodeThread(File file, int bufferSize, ErrorHandler errorHandler) throws FileNotFoundException {
		super("DataEncodeThread");
		mFileOutputStream = new FileOutputStream(file);
		// LAME's worst case: 1.25 * samples + 7200 bytes
		mMp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
		mErrorHandler = errorHandler;
	}

	@Override
	public synchronized void start() {
		super.start();
		mHandler = new Handler(getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == PROCESS_STOP) {
					// encode everything still queued, then finish the file
					while (processData() > 0) {
						// keep going
					}
					removeCallbacksAndMessages(null);
					flushAndRelease();
					getLooper().quit();
				}
			}
		};
	}

	/** The handler of the encoding thread; start() must have run. */
	public Handler getHandler() {
		if (mHandler == null) {
			throw new IllegalStateException("DataEncodeThread is not started");
		}
		return mHandler;
	}

	/** Queues a copy of the first readSize samples of rawData for encoding. */
	public void addTask(short[] rawData, int readSize) {
		short[] copy = new short[readSize];
		System.arraycopy(rawData, 0, copy, 0, readSize);
		mTasks.add(new Task(copy, readSize));
	}

	@Override
	public void onMarkerReached(AudioRecord recorder) {
	}

	@Override
	public void onPeriodicNotification(AudioRecord recorder) {
		processData();
	}

	/** Encodes one queued buffer; the number of samples taken, 0 when the queue was empty. */
	private int processData() {
		if (mTasks.isEmpty()) {
			return 0;
		}
		Task task = mTasks.remove(0);
		int encodedSize = LameUtil.encode(task.data, task.data, task.readSize, mMp3Buffer);
		if (encodedSize > 0) {
			try {
				mFileOutputStream.write(mMp3Buffer, 0, encodedSize);
			} catch (IOException e) {
				reportIo(e);
			}
		}
		return task.readSize;
	}

	private void flushAndRelease() {
		int flushResult = LameUtil.flush(mMp3Buffer);
		try {
			if (flushResult > 0) {
				mFileOutputStream.write(mMp3Buffer, 0, flushResult);
			}
		} catch (IOException e) {
			reportIo(e);
		} finally {
			try {
				mFileOutputStream.close();
			} catch (IOException e) {
				reportIo(e);
			}
			LameUtil.close();
		}
	}

	private void reportIo(IOException e) {
		if (mErrorHandler == null) {
			return;
		}
		String msg = String.valueOf(e.getMessage());
		mErrorHandler.handleError(msg.contains("ENOSPC") ? ErrorHandler.IO_NO_SPACE_EXCEPTION
				: ErrorHandler.IO_EXCEPTION, msg);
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
