// Stand-in for the network location SDK, which no registry serves: the callback a location result is delivered to.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
