package com.cyvitec.library.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvitec.ServerTestCase;
import com.cyvitec.cleanup.DownloadManager;
import com.cyvitec.dao.BookStorage;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.DeviceInfo;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.zallato.Book;
import com.cyvitec.model.zallato.Product;
import com.cyvitec.server.AccountEndpoints;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.service.responses.ProductListServiceResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/**
 * Book store calls: the product list, a book recorded in its own table (QPBooks), and its download
 * (cleanup.DownloadManager) resumed after a break. Nothing in the app starts them yet: the test
 * plays the book store screen.
 */
public class BookStoreTest extends ServerTestCase {

	@Test
	public void listsBooksAndDownloadsOneResumedAfterABreak() throws Exception {
		AccountEndpoints.User fay = user("fay", "Fay's school");
		logOn(fay);
		byte[] physics = new byte[300000];
		new Random(1).nextBytes(physics);
		server.books.add("science", "Physics", "Ann", physics);
		server.books.add("science", "Chemistry", "Bob", new byte[10]);
		server.books.add("arts", "Drawing", "Cy", new byte[5]);

		ProductListServiceResponse list = ServiceGateway.getProductList(DeviceInfo.getDeviceId(), "science", 0, 1, fay.id);
		assertTrue(list.resultOK());
		assertEquals(2, list.getTotal());
		assertEquals(1, list.getProductList().size());
		Product product = list.getProductList().get(0);
		assertEquals("Physics", product.getProductName());

		int id = Integer.parseInt(product.getProductID());
		Book book = new Book();
		book.setBookServerId(id);
		book.setBookName(product.getProductName());
		book.setBookAuthor(product.getAuthor());
		book.setTotalSize(product.getDownloadSize());
		BookStorage books = new BookStorage(app());
		books.open();
		assertTrue(books.insertBook(book) != -1);

		List<Integer> events = new ArrayList<Integer>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				events.add(msg.what);
			}
		};
		server.books.breakAfter = 100000;
		DownloadManager.startDownload(id, handler, UserSession.getInstance().token);
		waitFor("the break", () -> events.contains(-3));
		File zip = new File(AppConfig.getExternalDir() + id + ".zip");
		assertTrue(zip.length() > 0 && zip.length() <= 100000);
		books.updateDownloadedSize(id, (int) zip.length());

		DownloadManager.startResumableDownload(id, handler, 1, UserSession.getInstance().token);
		waitFor("the rest", () -> events.contains(7));
		assertArrayEquals(physics, Files.readAllBytes(zip.toPath()));
		books.updateDownloadState(id, 1);
		Book stored = books.getBook(id);
		assertEquals("Physics", stored.getBookName());
		assertEquals("300000", stored.getTotalSize());
		assertEquals(1, stored.getDownloadState());
	}
}
