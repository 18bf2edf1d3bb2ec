package com.cyvitec.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvitec.AppTestCase;

import java.io.File;

import org.junit.Test;

/**
 * The crash log that AppConfig.init installs. A class of its own: the handler chains to the one
 * it replaced, so it must be installed once per process, as Android does.
 */
public class CrashLogTest extends AppTestCase {

	@Test
	public void uncaughtExceptionWritesCrashLog() throws Exception {
		File dir = new File(AppConfig.getCrashLogDir());
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom on the main thread"));
		File[] logs = dir.listFiles((d, name) -> name.startsWith("crash-") && name.endsWith(".log"));
		assertEquals(1, logs.length);
		String text = new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "GBK");
		assertTrue(text.contains("IllegalStateException: boom on the main thread"));
		assertTrue(text.contains("uncaughtExceptionWritesCrashLog"));
	}

}
