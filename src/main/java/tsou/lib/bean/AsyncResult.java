/*
 * Wraps a loaded list with a label, which Async sets to channel or ad.
 */
package tsou.lib.bean;

import java.util.List;

/** The outcome of a list load: the records and the channel type they belong to. */
public class AsyncResult<T> {
	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
	public String msg;

	public AsyncResult(List<T> list, String msg) {
		this.list = list;
		this.msg = msg;
	}
}
