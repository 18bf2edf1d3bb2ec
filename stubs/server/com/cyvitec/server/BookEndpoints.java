/*
 * Part of the server stand-in (see StubServer): the book store ("zallato"). The app calls it at
 * /cyvitec/entry//zallato/entry/..., which arrives as zallato/entry/...: product/get ({catalogID, start, end} -> {productList, total}:
 * the books of the catalog from index start to end, end not included) and download ({sourceID} =
 * the productID, with "Range: bytes=N-" -> the book's bytes from N on). Owns the books.
 */
package com.cyvitec.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookEndpoints {

	/** A book as the app reads it (its Product); the bytes are not sent with the list. */
	public static class Book {
		public String productID;
		public String productName;
		public String title;
		public String author;
		public String description;
		public String catalogID;
		public String downloadSize;
		transient byte[] bytes;
	}

	/** The next download stops after this many bytes, as a dropped connection does (0: none). */
	public volatile int breakAfter;

	private final List<Book> books = new ArrayList<Book>();

	BookEndpoints(StubServer server) {
		server.on("zallato/entry/product/get", this::products);
		server.on("zallato/entry/download", this::download);
	}

	public synchronized Book add(String catalogId, String name, String author, byte[] bytes) {
		Book book = new Book();
		book.productID = String.valueOf(books.size() + 1);
		book.productName = name;
		book.title = name;
		book.author = author;
		book.catalogID = catalogId;
		book.downloadSize = String.valueOf(bytes.length);
		book.bytes = bytes;
		books.add(book);
		return book;
	}

	private synchronized Object products(Call call) {
		List<Book> inCatalog = new ArrayList<Book>();
		for (Book book : books) {
			if (book.catalogID.equals(call.str("catalogID"))) {
				inCatalog.add(book);
			}
		}
		int from = Math.min(inCatalog.size(), (int) call.num("start"));
		int to = Math.max(from, Math.min(inCatalog.size(), (int) call.num("end")));
		return StubServer.reply("productList", inCatalog.subList(from, to), "total", inCatalog.size());
	}

	private synchronized Object download(Call call) {
		Book found = null;
		for (Book book : books) {
			if (book.productID.equals(call.str("sourceID"))) {
				found = book;
			}
		}
		if (found == null) {
			StubServer.Raw raw = new StubServer.Raw(null);
			raw.status = 404;
			return raw;
		}
		int from = 0;
		String range = call.header("Range");
		if (range != null && range.startsWith("bytes=")) {
			from = Math.min(found.bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
		}
		int to = found.bytes.length;
		StubServer.Raw raw;
		if (breakAfter > 0) {
			// the whole rest is announced, fewer bytes come: the client sees the connection drop
			raw = new StubServer.Raw(Arrays.copyOfRange(found.bytes, from, Math.min(to, from + breakAfter)));
			raw.headers.put("Content-Length", String.valueOf(to - from));
			breakAfter = 0;
		} else {
			raw = new StubServer.Raw(Arrays.copyOfRange(found.bytes, from, to));
		}
		if (from > 0) {
			raw.status = 206;
			raw.headers.put("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + to);
		}
		return raw;
	}
}
