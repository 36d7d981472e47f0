/*
 * Callbacks posted by DocumentSession: started comes first, then exception or ready, and ended
 * comes from endSession.
 */
package com.lanrobex.office.powerpoint;

/**
 * What a DocumentSession reports to its host, on the main thread.
 */
public interface DocumentSessionStatusListener {
	void onDocumentException(Exception exception);

	void onDocumentReady();

	void onSessionEnded();

	void onSessionStarted();
}
