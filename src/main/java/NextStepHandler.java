/**
 * 下一步操作对象
 */
public interface NextStepHandler {
	/**
	 * 执行下一步操作
	 */
	void nextStep();
}
