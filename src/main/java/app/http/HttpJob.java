/*
 * Runs one HTTP request on an AsyncTask background thread, taking its RequestConfig from the
 * holder's value and writing the outcome into the holder's ResultData extra for a ResultListener.
 * Mode 1 sends a JSON POST with params as the body, and any other mode sends a GET with params in
 * the query string. Each request is retried up to maxAttempts times until a 200 arrives. On
 * completion or cancellation the listener is told once, the pending timeout is removed, and the
 * job is passed to DispatchingCallback.finishJob.
 */
package app.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.room.r_2;

import config.RequestConfig;
import connection.ConnectionFactory;
import app.holder.ObjectHolder;
import log.Logger2;
import app.plugins.ResultData;
import app.task.TaskRunnable;
import text.StringUtils2;

import java.io.DataOutputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public final class HttpJob extends AsyncTask<Object, Object, Object> {
	/**
	 * 1 selects POST and any other value selects GET; it is fixed at construction.
	 */
	public final int mode;
	public final ObjectHolder response;
	public ResultListener listener;
	/**
	 * Main-thread handler for the pending timeoutTask; removeTimeout sets it to null, so later
	 * removals do nothing.
	 */
	public Handler handler;
	/**
	 * Built in doInBackground; its b field is the attempt counter that deliverResult copies into
	 * attempts.
	 */
	public r_2 state;
	public final TaskRunnable timeoutTask;
	public int kind;
	public DispatchingCallback queue;

	{
		timeoutTask = new TaskRunnable(1, this);
		handler = new Handler(Looper.getMainLooper());
	}

	public HttpJob(DispatchingCallback queue, ObjectHolder response, ResultListener listener, int kind) {
		// Only kind 1 maps to POST mode; for example, kind 0 and kind 2 both give GET.
		this(kind == 1 ? 1 : 0, response, listener);
		this.kind = kind;
		this.queue = queue;
	}

	public HttpJob(int mode, ObjectHolder response, ResultListener listener) {
		this.mode = mode;
		this.response = response;
		this.listener = listener;
	}

	public final void removeTimeout() {
		if (handler != null) {
			handler.removeCallbacks(timeoutTask);
			handler = null;
		}
	}

	public final void deliverCancel() {
		super.onCancelled();
		Logger2.debug("AsyncHttpJob", "onCancelled");
		// The listener is cleared after reporting, so a later delivery on this job notifies
		// nobody.
		if (listener != null) {
			// status: 0 success, 1 failure, 2 cancelled
			((ResultData) response.extra).status = 2;
			listener.onResult(response);
			listener = null;
		}
		removeTimeout();
	}

	public final void deliverResult(Object result) {
		super.onPostExecute(result);
		if (listener != null) {
			// Any result that is not an HttpResult, including null, is reported as failure status
			// 1 with no body, code or headers set.
			if (result != null && result instanceof HttpResult) {
				HttpResult hr = (HttpResult) result;
				ResultData extra = (ResultData) response.extra;
				extra.status = hr.status;
				extra.body = hr.body;
				extra.responseCode = hr.responseCode;
				// For example, success on the first try leaves b at 1 because of the increment
				// before return, and three failed attempts leave it at 3.
				extra.attempts = state.b;
				extra.headers = hr.headers;
				listener.onResult(response);
			} else {
				((ResultData) response.extra).status = 1;
				listener.onResult(response);
			}
			listener = null;
		}
		removeTimeout();
	}

	@Override
	public final void onCancelled() {
		switch (kind) {
			case 0:
				deliverCancel();
				break;
			default:
				deliverCancel();
				break;
		}
		// Called only after the listener has been notified and the timeout removed.
		DispatchingCallback.finishJob(queue, this);
	}

	@Override
	public final void onPostExecute(Object result) {
		switch (kind) {
			case 0:
				deliverResult(result);
				break;
			default:
				deliverResult(result);
				break;
		}
		DispatchingCallback.finishJob(queue, this);
	}

	@Override
	public final Object doInBackground(Object... params) {
		RequestConfig request = (RequestConfig) response.value;
		r_2 newState = new r_2(15, (byte) 0);
		newState.b = 0;
		newState.c = request;
		newState.d = this;
		state = newState;
		// The timeout fires after twice the read timeout, so a 5000 ms read timeout gives 10000
		// ms; it is removed once a connect call succeeds.
		handler.postDelayed(timeoutTask, request.readTimeout + request.readTimeout);
		HttpResult result;
		if (mode == 1) {
			r_2 s = state;
			RequestConfig req = (RequestConfig) s.c;
			result = new HttpResult();
			// The counter lives in state so deliverResult can report it; non-200 codes and
			// exceptions fall through to the next attempt.
			for (s.b = 0; s.b < req.maxAttempts; ++s.b) {
				HttpURLConnection conn = null;
				try {
					conn = ConnectionFactory.open(new URL((String) req.url));
					conn.setConnectTimeout(req.connectTimeout);
					conn.setReadTimeout(req.readTimeout);
					conn.setDoInput(true);
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setUseCaches(false);
					conn.setInstanceFollowRedirects(true);
					conn.setRequestProperty("Content-Type", "application/json");
					boolean gzip = r_2.D(conn, (Map<String, String>) req.headers);
					conn.connect();
					((HttpJob) s.d).removeTimeout();
					// The body is written only for non-empty params, as UTF-8 bytes.
					if (!TextUtils.isEmpty((String) req.params)) {
						OutputStream os = conn.getOutputStream();
						DataOutputStream wr = new DataOutputStream(os);
						wr.write(((String) req.params).getBytes("UTF-8"));
						wr.flush();
					}
					result.responseCode = conn.getResponseCode();
					if (result.responseCode == 200) {
						result.status = 0;
						result.body = r_2.z(conn, gzip);
						result.headers = conn.getHeaderFields();
						// Counts the successful attempt, because return skips the loop's own
						// increment.
						s.b++;
						return result;
					} else {
						Logger2.warn("HttpRequest", "doPost" + req.url + " responseCode:" + result.responseCode);
					}
				} catch (InterruptedIOException e) {
					Logger2.warn("HttpRequest", "doPost InterruptedIOException");
				} catch (Exception e) {
					Logger2.error("HttpRequest", e);
				} catch (Error e) {
					Logger2.error("HttpRequest", e);
				} finally {
					if (conn != null) conn.disconnect();
				}
			}
			// Reached when every attempt failed or maxAttempts is zero or less; responseCode keeps
			// the last code received, if any.
			result.status = 1;
			result.body = null;
		} else {
			String input;
			r_2 s = state;
			result = new HttpResult();
			s.b = 0;
			RequestConfig req = (RequestConfig) s.c;
			input = (String) req.url;
			if (!TextUtils.isEmpty((String) req.params)) {
				if (input.endsWith("?")) input = StringUtils2.newBuilder((String) req.url).append((String) req.params).toString();
				else
					input = StringUtils2.newJoinedBuilder((String) req.url, "?").append((String) req.params).toString();
			}
			// Only spaces are escaped; other characters are sent as given.
			input = input.replaceAll(" ", "%20");
			for (; s.b < req.maxAttempts; ++s.b) {
				HttpURLConnection conn = null;
				try {
					conn = ConnectionFactory.open(new URL(input));
					conn.setConnectTimeout(req.connectTimeout);
					conn.setReadTimeout(req.readTimeout);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("GET");
					boolean gzip = r_2.D(conn, (Map<String, String>) req.headers);
					conn.connect();
					((HttpJob) s.d).removeTimeout();
					result.responseCode = conn.getResponseCode();
					if (result.responseCode == 200) {
						result.status = 0;
						result.body = r_2.z(conn, gzip);
						result.headers = conn.getHeaderFields();
						s.b++;
						return result;
					} else {
						Logger2.warn("HttpRequest", "doGet" + input + " responseCode:" + result.responseCode);
					}
				} catch (Exception e) {
					// Unlike the POST branch, interrupted I/O lands here and is logged as a
					// generic error.
					Logger2.error("HttpRequest", e);
				} catch (Error e) {
					Logger2.error("HttpRequest", e);
				} finally {
					if (conn != null) conn.disconnect();
				}
			}
			result.status = 1;
			result.body = null;
		}
		return result;
	}
}
