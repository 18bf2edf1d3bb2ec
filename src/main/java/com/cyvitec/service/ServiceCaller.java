package com.cyvitec.service;

import android.content.Intent;

import com.cyvitec.common.LogUtil;
import com.cyvitec.library.AppConfig;
import com.cyvitec.service.requests.ServiceRequest;
import com.cyvitec.service.responses.ServiceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.BasicManagedEntity;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Static fields track the one upload and one stream in flight so cancel() and cancelStream() can
 * abort them from another thread.
 */
public class ServiceCaller {
	public static final String TOKEN_ERROR_ACTION = "token_error_Bbroadcast";
	public static final String TAG = "ServiceCallUtil";
	static HttpClient client;
	static HttpPost post;
	static boolean cancelled;

	static HttpClient streamClient;
	static HttpPost streamPost;
	static boolean streamCancelled;

	public static String stopMessage = "stop by user";

	/**
	 * 发送
	 * 
	 * @param request
	 *            请求数据
	 * @param responseType
	 *            返回数据类型
	 * @return 返回数据
	 * @throws ServiceException
	 */
	static ServiceResponse uploadFile(ProgressListener progressListener, String urlSpec,
			ServiceRequest request, Class responseType, File file) throws ServiceException {
	    // Stored in static fields so cancel() can reach them; a second concurrent uploadFile
	    // replaces them and only the newest stays cancellable.
	    cancelled = false;
	    HttpClient upClient = createSslClient();
		ProgressFileEntity proFileEntity = new ProgressFileEntity(progressListener,file,"binary/octet-stream");
		HttpPost upPost = buildFilePost(urlSpec, proFileEntity);
		post = upPost;
		client = upClient;

		ServiceResponse resp = null;
		try {
			HttpResponse httpResponse = upClient.execute(upPost);
			String respContent = EntityUtils.toString(new BufferedHttpEntity(
					httpResponse.getEntity()), HTTP.UTF_8);
			System.out.println(respContent);
			System.out.println(urlSpec);
			resp = ResponseParser.parseResponse(respContent,
					responseType);

			if (resp != null) {
				String error = resp.getErrorCode();
				if (ServiceException.hasErrorMessage(error)) {
					// Only string codes that are keys of the message table are thrown.
					// ServiceException isn't an IOException, so it passes the catches below.
					throw new ServiceException(error);
				}
			}
		} catch (ClientProtocolException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (UnknownHostException e) {
			throw new ServiceException(e, ServiceException.UNKNOWN_HOST);
		} catch (SocketException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (IOException e) {
			ServiceException ex = new ServiceException(e);
			// Set by cancel(): the abort surfaces as an IOException, which is marked as a user
			// stop here.
			if (cancelled) {
				ex.setDetail(stopMessage);
			}
			// Checked after the cancel flag, so an SSL failure overwrites the stop detail.
			if (e instanceof SSLException) {
				ex.setDetail(ServiceException.SSL_ERROR);
			}
			throw ex;
		} finally {
			// Reset even on failure so the next upload starts uncancelled and cancel() has nothing
			// stale to abort.
			cancelled = false;
			post = null;
			client = null;
			upClient.getConnectionManager().shutdown();
		}

		return resp;
	}

	static ServiceResponse sendRequest(String urlSpec, ServiceRequest request,
			Class responseType) throws ServiceException {
		// Local client and post: cancel() cannot abort this request.
		HttpClient client = createSslClient();
		BasicHttpEntity entity = toJsonEntity(request);
		HttpPost post = buildPost(urlSpec, entity);

		ServiceResponse resp = null;
		try {
			HttpResponse httpResponse = client.execute(post);
			String respContent = EntityUtils.toString(new BufferedHttpEntity(
					httpResponse.getEntity()), HTTP.UTF_8);
			LogUtil.debug("nordwell",respContent);
			LogUtil.debug("nordwell",urlSpec);
			resp = ResponseParser.parseResponse(respContent,
					responseType);
			if (resp != null) {
				String error = resp.getErrorCode();
				if (ServiceException.hasErrorMessage(error)) {
					throw new ServiceException(error);
				}
			}
		} catch (ClientProtocolException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (UnknownHostException e) {
			throw new ServiceException(e, ServiceException.UNKNOWN_HOST);
		} catch (SocketException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (IOException e) {
			ServiceException ex = new ServiceException(e);
			if (e instanceof SSLException) {
				ex.setDetail(ServiceException.SSL_ERROR);
			}

			throw ex;
		} finally {
			client.getConnectionManager().shutdown();
		}
		// Numeric codes here aren't message table keys, so they reach this switch and become
		// TOKEN_ERROR_ACTION broadcasts.
		if (resp!=null) {
			Intent intent = new Intent();
			switch (Integer.parseInt(resp.getErrorCode())) {
			case 2007:
				// 2007 is broadcast only for tryLogon URLs; for others it is returned silently.
				if (urlSpec.indexOf("tryLogon")!=-1) {
				intent.setAction(TOKEN_ERROR_ACTION);
				intent.putExtra("ErrorCode", 2007);
				AppConfig.getContext().sendBroadcast(intent);
				}
				break;
			case 3028:
				intent.setAction(TOKEN_ERROR_ACTION);
				intent.putExtra("ErrorCode", Integer.parseInt(resp.getErrorCode()));
				AppConfig.getContext().sendBroadcast(intent);
				break;
			case 40010:
				intent.setAction(TOKEN_ERROR_ACTION);
				intent.putExtra("ErrorCode", 40010);
				// 40010 and 40012 also carry the school id to the receiver.
				intent.putExtra("SchoolId",resp.getSchoolId());
				AppConfig.getContext().sendBroadcast(intent);
				break;
			case 40012:
				intent.setAction(TOKEN_ERROR_ACTION);
				intent.putExtra("ErrorCode", 40012);
				intent.putExtra("SchoolId",resp.getSchoolId());
				AppConfig.getContext().sendBroadcast(intent);
				break;
			default:
				break;
			}

		}
		return resp;
	}

	private static HttpPost buildPost(String urlSpec, BasicHttpEntity entity) {
		HttpPost post = new HttpPost(urlSpec);
		// The appplatform header is always sent, with an empty value.
		String platform = "";
		Header pragma = new BasicHeader("Pragma","no-cache");
		Header cache = new BasicHeader("Cache-control", "no-cache");
		Header appplatform = new BasicHeader("appplatform", platform);
		post.setEntity(entity);
		post.setHeaders(new Header[]{pragma,cache,appplatform});
		
		return post;
	}

	private static HttpPost buildRangePost(String urlSpec,
			BasicHttpEntity entity, long position) {
		String platform = "";
		
		HttpPost post = new HttpPost(urlSpec);
		Header pragma=new BasicHeader("Pragma","no-cache");
		Header cache=new BasicHeader("Cache-control", "no-cache");
		Header appplatform = new BasicHeader("appplatform", platform);
		// Asks for everything from position on; position 1024 gives "bytes=1024-".
		Header range = new BasicHeader("Range", "bytes=" + position + "-");
		post.setEntity(entity);
		post.setHeaders(new Header[] { pragma, cache, appplatform, range });
		return post;
	}
	private static HttpPost buildFilePost(String urlSpec,
			FileEntity entity) {
		String platform = "";
		
		HttpPost post = new HttpPost(urlSpec);
		Header pragma=new BasicHeader("Pragma","no-cache");
		Header cache=new BasicHeader("Cache-control", "no-cache");
		Header appplatform = new BasicHeader("appplatform", platform);
		post.setEntity(entity);
		post.setHeaders(new Header[] { pragma, cache, appplatform });
		return post;
	}

	/**
	 * Needs a "CyviTec-Type: stream" header in the reply. The caller owns the returned entity, and
	 * its connection is freed only once the content is consumed or closed.
	 */
	static BasicManagedEntity openStream(String urlSpec, ServiceRequest request) throws ServiceException {
		BasicHttpEntity entity = toJsonEntity(request);
		HttpPost post = buildPost(urlSpec, entity);
		// The plain client uses default schemes, so https here goes through the platform's socket
		// factory, not TrustAllSocketFactory.
		HttpClient client = createPlainClient();
		try {
			HttpResponse response = client.execute(post);
			Header typeHeader = response.getFirstHeader("CyviTec-Type");

			if (typeHeader == null || !"stream".equals(typeHeader.getValue()))
			{
				client.getConnectionManager().shutdown();
				throw new ServiceException(ServiceException.RETURN_IS_NOT_STREAM);
			}
			return (BasicManagedEntity) response.getEntity();
		} catch (ClientProtocolException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (IOException e) {
			ServiceException ex = new ServiceException(e);
			if (e instanceof SSLException) {
				ex.setDetail(ServiceException.SSL_ERROR);
			}
			throw ex;
		}
	}

	static BasicManagedEntity openStreamAt(String urlSpec,
			ServiceRequest request, long position) throws ServiceException {
		BasicHttpEntity entity = toJsonEntity(request);
		streamPost = null;
		streamCancelled = false;
		// Position 0 means the whole body, so no Range header is sent.
		if (position == 0)
			streamPost = buildPost(urlSpec, entity);
		else
			streamPost = buildRangePost(urlSpec, entity, position);
		// Kept static so cancelStream() can abort this request.
		streamClient = createPlainClient();

		try {
			HttpResponse response = streamClient.execute(streamPost);

			return (BasicManagedEntity) response.getEntity();
		} catch (ClientProtocolException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (SocketException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (IOException e) {
			ServiceException ex = new ServiceException(e);

			// Set by cancelStream() so an aborted read is reported as a user stop.
			if (streamCancelled) {
				ex.setDetail(stopMessage);
			}

			if (e instanceof SSLException) {
				ex.setDetail(ServiceException.SSL_ERROR);
			}

			throw ex;
		}
	}

	/**
	 * UTF-8 is always supported, so the catch is not expected to run; if it did, the entity would
	 * have no content.
	 */
	private static BasicHttpEntity toJsonEntity(ServiceRequest request) {
		BasicHttpEntity entity = new BasicHttpEntity();
		try {
			String json = request.getJson();
			LogUtil.debug("nordwell","request json : " + json);
			byte[] bs = json.getBytes(HTTP.UTF_8);
			ByteArrayInputStream is = new ByteArrayInputStream(bs);
			entity.setContent(is);
			entity.setContentType("application/json");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return entity;
	}

	/**
	 * abort() unblocks an execute() in another thread, and shutdown() closes its connections;
	 * uploadFile reads the flag to label the failure.
	 */
	public static void cancel() {
		cancelled = true;
		if (post != null) {
			post.abort();
			post = null;
		}
		if (client != null) {
			if (client.getConnectionManager() != null) {
				client.getConnectionManager().shutdown();
			}
		}
		cancelled = true;
		client = null;
	}

	/**
	 * Same as uploadFile but with local client and post, so cancel() cannot stop it.
	 */
	static ServiceResponse uploadFileOnce(
			ProgressListener progressListener, String urlSpec,
			ServiceRequest request, Class responseType, File file) throws ServiceException {
		HttpClient client = createSslClient();
		ProgressFileEntity proFileEntity = new ProgressFileEntity(progressListener,
				file, "binary/octet-stream");
		HttpPost post = buildFilePost(urlSpec, proFileEntity);

		ServiceResponse resp = null;
		try {
			HttpResponse httpResponse = client.execute(post);
			String respContent = EntityUtils.toString(new BufferedHttpEntity(
					httpResponse.getEntity()), HTTP.UTF_8);
			System.out.println(respContent);
			System.out.println(urlSpec);
			resp = ResponseParser.parseResponse(respContent,
					responseType);

			if (resp != null) {
				String error = resp.getErrorCode();
				if (ServiceException.hasErrorMessage(error)) {
					throw new ServiceException(error);
				}
			}
		} catch (ClientProtocolException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (UnknownHostException e) {
			throw new ServiceException(e, ServiceException.UNKNOWN_HOST);
		} catch (SocketException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (IOException e) {
			ServiceException ex = new ServiceException(e);
			if (e instanceof SSLException) {
				ex.setDetail(ServiceException.SSL_ERROR);
			}
			throw ex;
		} finally {
			client.getConnectionManager().shutdown();
		}

		return resp;
	}

	/**
	 * Same as openStreamAt but untracked, so cancelStream() cannot stop it.
	 */
	static BasicManagedEntity openStreamRange(String urlSpec,
			ServiceRequest request, long position) throws ServiceException {
		BasicHttpEntity entity = toJsonEntity(request);
		HttpPost post=null;
		
		if (position == 0) {
			post = buildPost(urlSpec, entity);
		} else {
			post = buildRangePost(urlSpec, entity, position);
		}
		HttpClient client = createPlainClient();

		try {
			HttpResponse response = client.execute(post);
			return (BasicManagedEntity) response.getEntity();
		} catch (ClientProtocolException e) {
			throw new ServiceException(e,
					ServiceException.SYSTEM_NOT_AVAILABLE);
		} catch (IOException e) {
			ServiceException ex = new ServiceException(e);
			if (e instanceof SSLException) {
				ex.setDetail(ServiceException.SSL_ERROR);
			}
			throw ex;
		}
	}

	public static void cancelStream() {
		streamCancelled = true;
		if (streamPost != null) {
			streamPost.abort();
			streamPost = null;
		}
		if (streamClient != null) {
			if (streamClient.getConnectionManager() != null) {
				streamClient.getConnectionManager().shutdown();
			}
		}
		streamCancelled = true;
		streamClient = null;
	}

	public static HttpClient createSslClient() {
		HttpClient client;
		client = TrustAllSocketFactory.createHttpClient();
		// 60000 ms gives 60 s to connect and 60 s of read inactivity before failing.
		client.getParams().setIntParameter("http.connection.timeout", 60000);
		client.getParams().setIntParameter("http.socket.timeout", 60000);
		return client;
	}
	public static HttpClient createPlainClient() {
		HttpClient client;
		client = new DefaultHttpClient();
		client.getParams().setIntParameter("http.connection.timeout", 60000);
		client.getParams().setIntParameter("http.socket.timeout", 60000);
		return client;
	}
}
