/*
 * Declares an empty package-private class that holds no state or behavior.
 */
package com.lanberio.home.activity.user.select;

class EmptyStub {
}
