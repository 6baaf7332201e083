/*
 * Callback contract for recorder failures: an implementer receives one of the integer codes below
 * together with a message, such as NO_SOUND_MSG with RECORD_NO_SOUND.
 */
package com.briretix.mp3recorder;

public interface ErrorHandler {

	static final int UNKNOWN_EXCEPTION = 0;
	static final int IO_EXCEPTION = 1;
	static final int IO_NO_SPACE_EXCEPTION = 2;
	static final int RECORD_EXCEPTION = 3;
	static final int RECORD_INTERRUPT = 4;
	static final int RECORD_NO_DATA = 5;
	static final int RECORD_NO_SOUND = 6;
	static final String NO_SOUND_MSG = "No sound while recording";
	
	void handleError(int code, String msg);

}
