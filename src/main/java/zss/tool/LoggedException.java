package zss.tool;

/**
 * 已记录日志的异常。抛出此异常之前，其消息已写入日志，捕获者无须再次记录。
 * 
 * @version 2026-12-17
 * @see RuntimeException
 */
@Version("2026-12-17")
public class LoggedException extends RuntimeException {

	/**
	 * 构造已记录日志的异常。
	 * 
	 * @param message
	 *            已记录的消息。
	 */
	public LoggedException(String message) {
		super(message);
	}

	/**
	 * 版本序列号。
	 */
	private static final long serialVersionUID = 20261217000000L;
}
