package com.spoledge.aacdecoder;

/** Stand-in for the AAC decoder library's player callbacks. */
public interface PlayerCallback {
	void playerStarted();

	void playerStopped(int performance);

	void playerException(Throwable t);

	void playerMetadata(String key, String value);
}
