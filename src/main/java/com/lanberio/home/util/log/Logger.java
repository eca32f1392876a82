package com.lanberio.home.util.log;

/**
 * The app logger (util.Logger2) under the name some callers import.
 */
public class Logger extends com.lanberio.home.util.Logger2 {
}
