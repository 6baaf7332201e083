/*
 * Records microphone audio into an MP3 file and edits that file afterwards. start sets up
 * AudioRecord, initializes LAME and launches a DataEncodeThread, then runs a reader thread that
 * hands each PCM buffer to the encoder while recording and not paused. pause and stop only change
 * volatile flags that the reader thread polls; once it sees the stop flag, the reader releases the
 * AudioRecord and signals the encoder. A five-minute timer, started by silent buffers and
 * cancelled by audible ones, reports RECORD_NO_SOUND to the ErrorHandler. getDuration, cut and
 * checkAndRepair all treat the file as fixed 72-byte frames of 36 ms each.
 */
package com.briretix.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Message;

import com.briretix.mp3recorder.util.LameUtil;
import com.briretix.plogger.upime.UpimeLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MP3Recorder {

	private static final String TAG = "MP3Recorder";
	
	// 输入参数
	private static final int DEFAULT_SAMPLING_RATE = 16000;
	private static final PCMFormat DEFAULT_AUDIO_FORMAT = PCMFormat.PCM_16BIT;
	private static final int DEFAULT_AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
	private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
	
	// MP3格式参数
	private static final int DEFAULT_LAME_MP3_QUALITY = 7;
	private static final int DEFAULT_LAME_IN_CHANNEL = 1;
	private static final int DEFAULT_LAME_MP3_BIT_RATE = 16; //16kbps

	/**
	 * The buffer size is rounded up to a multiple of this many frames, and the same value is the
	 * position notification period.
	 */
	private static final int FRAME_COUNT = 160;
	/**
	 * getDuration, cut and checkAndRepair treat the file as a sequence of equal frames of this
	 * many bytes, each worth MP3_FRAME_DURATION milliseconds.
	 */
	private static final int MP3_FRAME_SIZE = 72;
	private static final int MP3_FRAME_DURATION = 36;
	
	private AudioRecord mAudioRecord = null;
	private int mBufferSize;
	private short[] mPCMBuffer;
	private DataEncodeThread mEncodeThread;
	private volatile boolean mIsRecording = false;
	/**
	 * Starts as true, so the recorder counts as paused until start is called; the recording thread
	 * reads it, which is why it is volatile.
	 */
	private volatile boolean mIsPausing = true;
	
	/**
	 * Root mean square of the last buffer read while not paused, written by the recording thread.
	 */
	private int mVolume;
	private File mRecordFile;
	
	private ErrorHandler errorHandler;

	private static final int MAX_READ_FRAMES = 100; // 读取MP3文件时每次读取的最大帧数
	
	public MP3Recorder(File recordFile) {
		mRecordFile = recordFile;
	}

	public void setErrorHandler(ErrorHandler errorHandler) {
		this.errorHandler = errorHandler;
	}

	/**
	 * 累计录音时长
	 */
	public int getDuration() {
		// Duration in ms is whole frames times 36. For example, a 7250-byte file holds 100 full
		// frames, the 50 spare bytes are ignored, and the result is 3600. A missing or null file
		// gives 0.
		if(null != mRecordFile && mRecordFile.exists()) {
			long fileSize = mRecordFile.length();
			long mp3FrameCount =  fileSize / MP3_FRAME_SIZE;
			return (int)mp3FrameCount * MP3_FRAME_DURATION;	
		}
		
		return 0;
	}
	
	public void checkAndRepair() {
		// Valid frames are copied into a sibling ".tmp" file, which then replaces the original.
		File tempMP3File = new File(mRecordFile.getPath() + ".tmp");
		UpimeLog.i(TAG, "checkAndRepairFile. temp mp3file:"+tempMP3File.getAbsolutePath());
		
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try{	
			fis = new FileInputStream(mRecordFile);
			fos = new FileOutputStream(tempMP3File);
			
			// Reads in chunks of 100 frames, which is 7200 bytes.
			int readProduction = MP3_FRAME_SIZE * MAX_READ_FRAMES;
			int readSize = readProduction;
			int totalRead = 0;
			byte[] buffer = new byte[readProduction];
			
			int remainSize = 0;
			int validIndex = 0;
			
			while(totalRead != -1) {
				int read = fis.read(buffer, remainSize, readSize);
				if(read < 0) {
					break;
				}
				totalRead = read + remainSize;
				
				// 从头搜索有效帧
				int foundIndex = findValidFrameIndex(buffer, 0, totalRead);
				int lastValidIndex;
				// Starting value chosen so that, if no frame is found in this chunk, remainSize
				// below comes out as 0 and the whole chunk is dropped.
				validIndex = totalRead - MP3_FRAME_SIZE;
				while(true) {
					lastValidIndex = validIndex;
					validIndex = foundIndex;
					if(validIndex <= -1) {
						break;
					}
					// A frame is written only if the header pattern is found both at its start and
					// 72 bytes later. The last frame in the buffer therefore stays in the carried
					// tail until the next chunk confirms it.
					fos.write(buffer, validIndex, MP3_FRAME_SIZE);
					
					// The search resumes right after the frame just written, so back-to-back
					// frames are each found in one step.
					foundIndex = findValidFrameIndex(buffer, validIndex + MP3_FRAME_SIZE, totalRead);
				}
				
				// 最后一个有效帧之后剩余的数据移到缓冲区开头
				remainSize = totalRead - lastValidIndex - MP3_FRAME_SIZE;
				// Example of the carried tail: with totalRead 7200 and the last written frame at
				// 7056, remainSize is 72 and readSize is 7128. Bytes 7128 to 7199 move to the
				// front, and the next read fills 7128 bytes after them.
				readSize = totalRead - remainSize;
				if(remainSize > 0) {
					for(int i=0; i<remainSize; i++) {
						buffer[i] = buffer[i + readSize];
					}
				}
				validIndex = lastValidIndex;
			}
			
			// Any bytes still carried at end of input are dropped. The streams are closed here so
			// that the delete and rename act on closed files; closeQuietly repeats the close
			// afterwards.
			fos.flush();
			fos.close();
			fis.close();
			
			UpimeLog.i(TAG, "Finish repairing. Origin size:" + mRecordFile.length() + ". After reparing:" + tempMP3File.length());
			
			// If an IOException is thrown before this point, the original file is left unchanged
			// and at most the temp file remains.
			mRecordFile.delete();
			tempMP3File.renameTo(mRecordFile);
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
	
	private int findValidFrameIndex(byte[] buffer, int start, int end) {
		// Tests position i for the 4-byte pattern and for the same pattern MP3_FRAME_SIZE bytes
		// later. With end 7200, the last position tested is 7124, because i + 72 + 4 must not
		// exceed end.
		for (int i = start; i < (end - 4); i++) {
			int next_mp3_start = i + MP3_FRAME_SIZE;
			if(next_mp3_start + 4 > end) {
				return -1;
			}
			
			if (buffer[i] == (byte)0xFF && buffer[i+1] == (byte)0xF3 && buffer[i+2] == 0x28 && buffer[i+3] == (byte)0xC4
					&& buffer[next_mp3_start] == (byte)0xFF && buffer[next_mp3_start + 1] == (byte)0xF3 && buffer[next_mp3_start + 2] == 0x28 && buffer[next_mp3_start + 3] == (byte)0xC4) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 裁剪文件
	 */
	public void cut(int startTo) {
		UpimeLog.i(TAG, "To cut audio at:" + startTo + "ms");
		
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try{
			// Rounds the cut point up to whole frames. For example, startTo 100 ms is 2 frames
			// with 28 ms left over, so 3 frames (216 bytes) are kept.
			int required_frame_count = startTo / MP3_FRAME_DURATION;
			if(startTo % MP3_FRAME_DURATION > 0) {
				required_frame_count += 1;
			}
			
			long required_length = required_frame_count * MP3_FRAME_SIZE;
			// Nothing is done when the kept length would cover the whole file. A result of zero,
			// as with startTo 0, deletes the file instead.
			if(required_length >= mRecordFile.length()) {
				UpimeLog.i(TAG, "Need not cut. Keep:" + required_length +".Origin size:" + mRecordFile.length());
				return;
			}
			else if(required_length == 0) {
				UpimeLog.i(TAG, "cut to zero. delete mp3");
				mRecordFile.delete();
				return;
			}
			
			File tempMP3File = new File(mRecordFile.getPath() + ".tmp");
			
			fis = new FileInputStream(mRecordFile);
			fos = new FileOutputStream(tempMP3File);
			int readProduction = MP3_FRAME_SIZE * MAX_READ_FRAMES;
			byte[] buffer = new byte[readProduction];
			
			// Copies the first required_length bytes in chunks of at most 7200 bytes, stopping
			// early at end of input.
			while(required_length > 0) {
				int readLen = 0;
				if(required_length > readProduction) {
					readLen = fis.read(buffer, 0, buffer.length);
				}
				else {
					readLen = fis.read(buffer, 0, (int)required_length);
				}
								
				if(readLen > 0) {
					fos.write(buffer, 0, readLen);
				}
				else {
					break;
				}
				required_length -= readLen;
			}
			
			fos.flush();
			fos.close();
			fis.close();
			
			UpimeLog.i(TAG, "Finish cutting. Origin size:" + mRecordFile.length() + ". After cutting:" + tempMP3File.length());
			
			mRecordFile.delete();
			tempMP3File.renameTo(mRecordFile);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(fis);
			closeQuietly(fos);
		}
	}

	/**
	 * The timer currently armed by monitorVolume. The timer task compares against this field and
	 * ignores a timer that was cancelled or replaced.
	 */
	Timer timer;
	/**
	 * True while a silence timer is armed, so repeated silent buffers do not restart it.
	 */
	private boolean hasStarted;
	//no sound time interval
	long DETECT_TIME = 5 * 60 * 1000;


	/**
	 * Schedules a one-shot task after DETECT_TIME, which is 300000 ms. When the task fires, it
	 * reports no sound unless recording is paused, then clears the timer state; if no ErrorHandler
	 * is set, that state is left as it is.
	 */
	private void startTimer() {
		final Timer t = new Timer();
		timer = t;
		final TimerTask task = new TimerTask() {
			@Override
			public void run() {
				synchronized (MP3Recorder.this) {
					if (timer != t) {
						return;
					}
					if (errorHandler != null) {
						if (!mIsPausing) {
							UpimeLog.w(TAG, "no sound");
							errorHandler.handleError(ErrorHandler.RECORD_NO_SOUND, ErrorHandler.NO_SOUND_MSG);
						}
						timer.cancel();
						timer = null;
						hasStarted = false;
					}
				}
			}
		};
		t.schedule(task, DETECT_TIME);
	}

	/**
	 * Called after each accepted buffer. A volume of 0, from an all-zero buffer, arms the timer
	 * once, and any nonzero volume disarms it, so only unbroken silence reaches the timeout. The
	 * method is synchronized on the same monitor as the timer task's block.
	 */
	private synchronized void monitorVolume() {
		if (mVolume <= 0) {
			if (!hasStarted) {
				hasStarted = true;
				startTimer();
			}
		} else {
			hasStarted = false;
			if (timer != null ) {
				timer.cancel();
				timer = null;
			}
		}
	}

	public void start() throws IOException {
		UpimeLog.i(TAG, "start: ");
		// The pause flag is cleared first, so calling start on a paused recording resumes it, and
		// the early return then skips setup.
		mIsPausing = false;
		if (mIsRecording) {
			return;
		}

		UpimeLog.i(TAG, "initAudio...");
		initAudioRecorder();
		UpimeLog.i(TAG, "mp3 startRecording...");
		//开始录制
		mAudioRecord.startRecording();
		// Set before the thread starts so that an immediate stop is not overwritten.
		mIsRecording = true;

		new Thread() {
			@Override
			public void run() {
				//设置线程优先级
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
				while (mIsRecording) {
					// Reads made while paused still drain AudioRecord, but their samples are
					// discarded and the volume and silence timer are not updated.
					int readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);
					if (readSize > 0 && !mIsPausing) {
						// The same mPCMBuffer array is passed to the encoder on every read.
						mEncodeThread.addTask(mPCMBuffer, readSize);
						calculateRealVolume(mPCMBuffer, readSize);
						monitorVolume();
					}
				}
				// release and finalize audioRecord
				mAudioRecord.stop();
				mAudioRecord.release();
				mAudioRecord = null;
				UpimeLog.i(TAG, "audio recorder stopped");
				//stop the encoding thread
				Message msg = Message.obtain(mEncodeThread.getHandler(), 1);
				msg.sendToTarget();
			}

			/**
			 * 计算音量（均方根）
			 *
			 * @param buffer buffer
			 * @param readSize readSize
			 */
			private void calculateRealVolume(short[] buffer, int readSize) {
				double sum = 0;
				for (int i = 0; i < readSize; i++) {
					// Each product fits in an int, since a 16-bit sample squared is at most 2^30.
					// For example, samples that are all 1000 give a volume of 1000.
					sum += buffer[i] * buffer[i];
				}
				if (readSize > 0) {
					double amplitude = sum / readSize;
					mVolume = (int) Math.sqrt(amplitude);
				}
			}

		}.start();

		UpimeLog.i(TAG, "start done");
	}

	public int getVolume() {
		return mVolume;
	}

	/**
	 * A fixed reference value for getVolume that does not depend on the audio read.
	 */
	public int getMaxVolume() {
		return 2000;
	}

	/**
	 * 暂停录音
	 */
	public void pause() {
		UpimeLog.i(TAG, "pause: ");
		// Only sets the pause flag; AudioRecord keeps running.
		mIsPausing = true;
	}

	public boolean isPausing() {
		return mIsPausing;
	}

	/**
	 * 录音完成
	 */
	public void stop() {
		UpimeLog.i(TAG, "stop: ");
		// The recording thread sees this after its current read returns; it then stops and
		// releases AudioRecord and signals the encoder.
		mIsRecording = false;
	}

	public boolean isRecording() {
		return mIsRecording;
	}
	
	private void initAudioRecorder() throws IOException {	
		PCMFormat recordFormat = DEFAULT_AUDIO_FORMAT;
		
		// Starts from the platform's minimum buffer size, then rounds up to a whole multiple of
		// FRAME_COUNT frames. For example, at 2 bytes per frame, 1284 bytes is 642 frames, padded
		// to 800 frames, which is 1600 bytes.
		mBufferSize = AudioRecord.getMinBufferSize(DEFAULT_SAMPLING_RATE
				, DEFAULT_CHANNEL_CONFIG, recordFormat.getAudioFormat());
		
		int bytesPerFrame = recordFormat.getBytesPerFrame();
		int frameSize = mBufferSize / bytesPerFrame;
		
		if (frameSize % FRAME_COUNT != 0) {
			frameSize += (FRAME_COUNT - frameSize % FRAME_COUNT);
			mBufferSize = frameSize * bytesPerFrame;
		}
		
		mAudioRecord = new AudioRecord(DEFAULT_AUDIO_SOURCE,
				DEFAULT_SAMPLING_RATE, DEFAULT_CHANNEL_CONFIG,
				recordFormat.getAudioFormat(), mBufferSize);

		// The array length equals mBufferSize, the same count later passed to each read.
		mPCMBuffer = new short[mBufferSize];
		
		//初始化录制参数
		LameUtil.init(DEFAULT_SAMPLING_RATE, DEFAULT_LAME_IN_CHANNEL
				, DEFAULT_SAMPLING_RATE, DEFAULT_LAME_MP3_BIT_RATE, DEFAULT_LAME_MP3_QUALITY);
		
		mEncodeThread = new DataEncodeThread(mRecordFile, mBufferSize, errorHandler);
		mEncodeThread.start();
		
		// AudioRecord sends position callbacks to the encoder thread through its handler, once
		// every FRAME_COUNT frames.
		mAudioRecord.setRecordPositionUpdateListener(mEncodeThread,
                mEncodeThread.getHandler());
		
		mAudioRecord.setPositionNotificationPeriod(FRAME_COUNT);
	}
}
