/*
 * Optional hook that BaseObjBinaryCoder asks for fresh objects before filling fields.
 */
package v.binary3;

/** 解码时构造待填充字段的新对象 */
public interface BinaryFieldHandler {
	Object newInstance(Class<?> clz);
}
