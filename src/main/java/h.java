/**
 * 下一步操作对象
 */
public interface h {
	/**
	 * 执行下一步操作
	 */
	void g();
}
