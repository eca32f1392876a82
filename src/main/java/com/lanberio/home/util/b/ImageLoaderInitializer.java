/*
 * Configures log4j once to write to a file in the app's cache directory and hands out loggers.
 * getLogger configures on demand from appContext when setup has not happened yet. initLog4j
 * resolves the file path and passes it to configureLogFile, which sets the initialized flag only
 * after the configuration is applied.
 */
package com.lanberio.home.util.b;

import android.content.Context;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import com.lanberio.home.util.CacheDirUtils;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 初始化应用日志记录工具类
 */
public class ImageLoaderInitializer {
    /**
     * Declared volatile so that a thread reading the flag sees the write made in configureLogFile.
     */
    private static volatile boolean initialized = false;
    private static Context appContext = null;

    public static Logger getLogger(Class<?> clazz) {
        Logger logger;
        if (initialized) {
            logger = org.apache.log4j.Logger.getLogger(clazz);
        } else {
            if (appContext == null) {
                // Reached when logging was never configured and no context is available to
                // configure it.
                throw new RuntimeException("log4j is not init!!!");
            } else {
                initLog4j(appContext);
                logger = org.apache.log4j.Logger.getLogger(clazz);
            }
        }
        return logger;
    }

    public static void initLog4j(Context context) {
        if (!initialized) {
            try {
                configureLogFile(getLogFilePath(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 系统日志输出路径地址
     */
    public static void configureLogFile(String logFile) {
        if (!initialized) {
            LogConfigurator config = new LogConfigurator();
            config.setFileName(logFile);//log日志的路径
            config.setRootLevel(Level.INFO);//set the level of the root logger
            config.setLevel("org.apache", Level.ERROR);
            config.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
            // The log file is capped at 5 MB (1024 * 1024 * 5 bytes).
            config.setMaxFileSize(1024 * 1024 * 5L);//5mb
            config.setImmediateFlush(true);
            config.configure();
            initialized = true;
        }
    }

    /**
     * 获取系统日志文件夹路径
     */
    public static String getLogFilePath(Context context) {
        File directory = CacheDirUtils.getCacheDir(context);
        // The file name is the package name plus "_logs.txt"; for example, package a.b gives
        // a.b_logs.txt.
        File logFile = new File(directory, context.getPackageName() + "_logs.txt");
        if (!logFile.getParentFile().exists()) {
            logFile.getParentFile().mkdirs();
        }
        return logFile.getAbsolutePath();
    }
}
