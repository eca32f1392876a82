/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanberio.home.activity.me;

class MessageContract {
}
