package com.lanberio.home.activity.service;

import com.igexin.sdk.PushService;

/**
 * The app's own name for the push SDK's connection service, the class handed to
 * PushManager.initialize; the SDK does all the work.
 */
public class GTPushService extends PushService {
}
