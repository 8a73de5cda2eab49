package com.spoledge.aacdecoder;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.URLConnection;

/** Stand-in for the AAC decoder library's MultiPlayer: reads a stream's name and titles, drops its audio. */
public class MultiPlayer {
	private final PlayerCallback callback;
	private String charEnc = "UTF-8";
	private volatile Thread current;

	public MultiPlayer(PlayerCallback callback) { this.callback = callback; }
	public void setMetadataCharEnc(String charEnc) { this.charEnc = charEnc; }

	public void playAsync(String url) {
		current = new Thread(() -> play(url));
		current.start();
	}

	/** Waits till the stream playing now has reported playerStopped. */
	public void stop() throws Exception {
		Thread playing = current;
		current = null;
		if (playing != null)
			playing.join();
	}

	private void play(String url) {
		try {
			URLConnection c = new java.net.URL(url).openConnection();
			c.setRequestProperty("Icy-MetaData", "1");
			DataInputStream in = new DataInputStream(c.getInputStream());
			callback.playerMetadata("icy-name", c.getHeaderField("icy-name"));
			int metaint = c.getHeaderFieldInt("icy-metaint", 0);
			callback.playerStarted();
			try (in) {
				while (current == Thread.currentThread()) {
					in.skipNBytes(metaint > 0 ? metaint : 4096);
					String meta = metaint > 0 ? new String(in.readNBytes(in.readUnsignedByte() * 16), charEnc) : "";
					int i = meta.indexOf("StreamTitle='");
					if (i >= 0)
						callback.playerMetadata("StreamTitle", meta.substring(i + 13, meta.indexOf("';", i)));
				}
			} catch (EOFException end) {
				// the stream has ended
			}
		} catch (IOException e) {
			callback.playerException(e);
			return;
		}
		// Always reports 0 here, where the library passes the decoder's measured performance.
		callback.playerStopped(0);
	}
}
