/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.lanberio.home.activity.browse.adapter;

class EmptyPlaceholder {
}
