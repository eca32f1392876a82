// Stand-in for the credit-score authorisation SDK, which no registry serves: the listener of an authorisation (obfuscated name of the SDK's credit listener).
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.os.Bundle;

public interface i {

	void onComplete(Bundle result);

	void onError(Bundle result);

	void onCancel();
}
