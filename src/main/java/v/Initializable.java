/*
 * Setup hook; BaseObjBinaryCoder implements it to collect the fields it codes.
 */
package v;

/** 可初始化的组件 */
public interface Initializable {
	void init();
}
