/*
 * Keeps a registry that maps Java classes to Binary3Class descriptors and to coders, indexed three
 * ways: by Class, by a long name hash, and by a small native id. Encoding looks up the value's
 * runtime class, or builds and caches a coder for it, and a null value becomes a single zero tag
 * byte. Decoding reads a leading tag byte and dispatches through a 64-slot table. The slots for
 * native-id types, name-hashed objects and arrays go to inner decoders, which find the concrete
 * coder by id or hash, then by Class.forName, and otherwise use the unknown-type coder. Methods
 * that can add entries run while holding the manager's monitor.
 */
package v.binary3;

import com.sun.jmx.remote.internal.ArrayQueue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.TimeUnit;

import v.Initializable;
import v.binary3.coder.BaseObjBinaryCoder;
import v.binary3.coder.CollectionBinaryCoder;
import v.binary3.coder.ErrorBinaryCoder;
import v.binary3.coder.MapBinaryCoder;
import v.binary3.coder.ObjBinaryCoder;
import v.binary3.coder.UnknownBinaryCoder;
import v.binary3.coder.array.ArrayBinaryCoder;
import v.binary3.coder.array.ArrayCoder;
import v.binary3.coder.array.BoolsCoder;
import v.binary3.coder.array.BytesCoder;
import v.binary3.coder.array.CharsCoder;
import v.binary3.coder.array.DoublesCoder;
import v.binary3.coder.array.FloatsCoder;
import v.binary3.coder.array.IntsCoder;
import v.binary3.coder.array.LongsCoder;
import v.binary3.coder.array.ShortsCoder;
import v.binary3.coder.array.StrsCoder;
import v.binary3.coder.base.BoolBinaryCoder;
import v.binary3.coder.base.ByteBinaryCoder;
import v.binary3.coder.base.CharBinaryCoder;
import v.binary3.coder.base.DoubleBinaryCoder;
import v.binary3.coder.base.FloatBinaryCoder;
import v.binary3.coder.base.IntBinaryCoder;
import v.binary3.coder.base.LongBinaryCoder;
import v.binary3.coder.base.NullBinaryCoder;
import v.binary3.coder.base.ShortBinaryCoder;
import v.binary3.coder.base.StrBinaryCoder;
import v.binary3.coder.common.collections.ArrayList0BinaryCoder;
import v.binary3.coder.common.collections.EmptyListBinaryCoder;
import v.binary3.coder.common.collections.EmptyMapBinaryCoder;
import v.binary3.coder.common.collections.EmptySetBinaryCoder;
import v.binary3.coder.common.collections.SingletonListBinaryCoder;
import v.binary3.coder.common.collections.SingletonMapBinaryCoder;
import v.binary3.coder.common.collections.SingletonSetBinaryCoder;
import v.binary3.coder.common.date.DateBinaryCoder;
import v.binary3.coder.common.date.SqlDateBinaryCoder;
import v.binary3.coder.common.date.TimeBinaryCoder;
import v.binary3.coder.common.date.TimestampBinaryCoder;
import v.binary3.coder.common.lang.ClassBinaryCoder;
import v.binary3.coder.common.lang.StackBinaryCoder;
import v.binary3.coder.common.lang.StrBufferBinaryCoder;
import v.binary3.coder.common.lang.StrBuilderBinaryCoder;
import v.binary3.coder.common.unit.TimeUnitBinaryCoder;
import v.binary3.util.Binary3Util;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.buf.VBufUtil;
import v.common.util.AutoArray;
import v.common.util.LinkedQueueMap;
import v.common.util.LongHashMap;

/**
 * 对象序列化管理器
 * 负责: 
 * 1.注册类,对类进行分析,生成协议,建立数字关系ID等
 * 2.管理Binary3Coder集合
 */
public final class Binary3CoderMgr implements Binary3Coder , Initializable {
	
	/**
	 * 外部注册的native编号的偏移量
	 */
	private static final int BASE_ID = 256;
	/**
	 * 初始化的容量
	 */
	private static final int INIT_SIZE = 256;
	
	/**
	 * 用户绑定的Binary3Class的集合
	 */
	protected final Map<Class<?> , Binary3Class> classes = new HashMap<Class<?>, Binary3Class>(INIT_SIZE);
	/**
	 * 用户绑定的Binary3Class的集合(hash索引)
	 */
	protected final LongHashMap<Binary3Class> hashClasses = new LongHashMap<>(INIT_SIZE,0.5);
	/**
	 * 用户绑定的native类的数组(数字索引)
	 */
	protected final AutoArray<Binary3Class> nativeClasses = new AutoArray<>(INIT_SIZE,16);
	/**
	 * 用户绑定的Binary3Coder的集合
	 */
	protected final Map<Class<?> , Binary3Coder> coders = new HashMap<Class<?>, Binary3Coder>(INIT_SIZE);
	/**
	 * 用户绑定的Binary3Coder的集合(hash索引)
	 */
	protected final LongHashMap<Binary3Coder> hashCoders = new LongHashMap<Binary3Coder>(INIT_SIZE,0.5);
	/**
	 * 用户绑定的native编码器的数组(数字索引)
	 */
	protected final AutoArray<Binary3Coder> nativeCoders = new AutoArray<>(INIT_SIZE,16);
	/**
	 * 用于无法解析对象的编码器
	 */
	protected final UnknownBinaryCoder unknownCoder;
	/**
	 * 按标记位索引的解码器
	 */
	protected final Binary3Coder[] decoders;
	/**
	 * 按标记位索引的数组解码器
	 */
	protected final ArrayCoder[] arrayDecoders;
	// --------------------------------------------------------------
	/**
	 * 用于给类中的每个Field进行初始化的时候构造新对象
	 */
	protected final BinaryFieldHandler handler;
	
	/**
	 * Passes a null handler, so getFieldHandler returns null for managers built this way.
	 */
	public Binary3CoderMgr(){
		this(null);
	}
	/**
	 * The unknown coder and both tag tables are created before initDefCoders and initDecoders run,
	 * because those methods pass this manager to coders and fill the tables; any tag slot left
	 * unset stays null.
	 */
	public Binary3CoderMgr(BinaryFieldHandler handler) {
		unknownCoder = new UnknownBinaryCoder(this);
		decoders = new Binary3Coder[64];
		arrayDecoders = new ArrayCoder[64];
		this.handler = handler;
		this.initDefCoders();
		this.initDecoders();
	}
	/**
	 * 调用nativeCoders中实现了Initializable接口的Binary3Coder的init方法.
	 */
	public void init() {
		// Only coders registered with a positive native id are in nativeCoders, so this reaches
		// the built-in coders from the constructor; coders that getCoder creates later are
		// initialized there at creation instead.
		Enumeration<Binary3Coder> enu = nativeCoders.enumeration();
		while(enu.hasMoreElements()) {
			Binary3Coder coder = enu.nextElement();
			if(coder instanceof Initializable) {
				((Initializable)coder).init();
			}
		}
	}
	/**
	 * 清空所有缓存的类与编码器
	 */
	public void finalize() {
		// Only the six registries are cleared; the tag tables and the unknown coder remain, so
		// after this a native-id decode finds no coder and throws until classes are registered
		// again.
		classes.clear();
		hashClasses.clear();
		nativeClasses.clear();
		coders.clear();
		hashCoders.clear();
		nativeCoders.clear();
	}
	// --------------------------------------------------------------
	/**
	 * 初始化默认的Coder/Decoder
	 */
	private final void initDefCoders() {
		// Ids come from this counter in call order: Boolean=1, Byte=2, Short=3, Character=4,
		// Integer=5, Long=6, Float=7, Double=8, String=9, Object=10, and so on. SelfNativeDecoder
		// looks coders up by the id read from the stream, so inserting or reordering lines here
		// changes the id every later class gets.
		int nativeId = 0;
		addCoder(buildBinaryClass0(++nativeId, Boolean.class), BoolBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, Byte.class), ByteBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, Short.class), ShortBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, Character.class), CharBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, Integer.class), IntBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, Long.class), LongBinaryCoder.INSTANCE);
		
		addCoder(buildBinaryClass0(++nativeId, Float.class), FloatBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, Double.class), DoubleBinaryCoder.INSTANCE);
		addCoder(buildBinaryClass0(++nativeId, String.class), StrBinaryCoder.INSTANCE);
		
		// Object gets a coder chosen by createCoder; its descriptor is reused below as the element
		// class of Object[] and as the fallback class in SelfObjArrayDecoder.
		createCoder(buildBinaryClass0(++nativeId, Object.class));
		addCoder(new ClassBinaryCoder(buildBinaryClass0(++nativeId, Class.class),this));
		addCoder(new StrBuilderBinaryCoder(buildBinaryClass0(++nativeId, StringBuilder.class),this));
		addCoder(new StrBufferBinaryCoder(buildBinaryClass0(++nativeId, StringBuffer.class),this));
		addCoder(new TimeUnitBinaryCoder(buildBinaryClass0(++nativeId, TimeUnit.class),this));
		addCoder(new DateBinaryCoder(buildBinaryClass0(++nativeId, Date.class),this));
		addCoder(new SqlDateBinaryCoder(buildBinaryClass0(++nativeId, java.sql.Date.class),this));
		addCoder(new TimeBinaryCoder(buildBinaryClass0(++nativeId, Time.class),this));
		addCoder(new TimestampBinaryCoder(buildBinaryClass0(++nativeId, Timestamp.class),this));
		
		createCoder(buildBinaryClass0(++nativeId, LinkedList.class));
		createCoder(buildBinaryClass0(++nativeId, ArrayList.class));
		createCoder(buildBinaryClass0(++nativeId, HashSet.class));
		createCoder(buildBinaryClass0(++nativeId, TreeSet.class));
		createCoder(buildBinaryClass0(++nativeId, PriorityQueue.class));
		createCoder(buildBinaryClass0(++nativeId, ArrayQueue.class));
		createCoder(buildBinaryClass0(++nativeId, LinkedHashSet.class));
		
		createCoder(buildBinaryClass0(++nativeId, HashMap.class));
		createCoder(buildBinaryClass0(++nativeId, LinkedHashMap.class));
		createCoder(buildBinaryClass0(++nativeId, TreeMap.class));
		createCoder(buildBinaryClass0(++nativeId, Hashtable.class));
		
		createCoder(buildBinaryClass0(++nativeId, LinkedQueueMap.class));
		
		createCoder(buildBinaryClass0(++nativeId, ConcurrentLinkedQueue.class));
		createCoder(buildBinaryClass0(++nativeId, ConcurrentLinkedDeque.class));
		createCoder(buildBinaryClass0(++nativeId, ConcurrentSkipListSet.class));
		createCoder(buildBinaryClass0(++nativeId, ConcurrentHashMap.class));
		createCoder(buildBinaryClass0(++nativeId, ConcurrentSkipListMap.class));
		
		addCoder(new StackBinaryCoder(buildBinaryClass0(++nativeId, StackTraceElement.class),this));
		addCoder(new ArrayList0BinaryCoder(buildBinaryClass0(++nativeId, ArrayList0BinaryCoder.getClz()), this));
		addCoder(new EmptyListBinaryCoder(buildBinaryClass0(++nativeId, EmptyListBinaryCoder.getClz()), this));
		addCoder(new EmptySetBinaryCoder(buildBinaryClass0(++nativeId, EmptySetBinaryCoder.getClz()), this));
		addCoder(new EmptyMapBinaryCoder(buildBinaryClass0(++nativeId, EmptyMapBinaryCoder.getClz()), this));
		addCoder(new SingletonListBinaryCoder(buildBinaryClass0(++nativeId, SingletonListBinaryCoder.getClz()), this));
		addCoder(new SingletonSetBinaryCoder(buildBinaryClass0(++nativeId, SingletonSetBinaryCoder.getClz()), this));
		addCoder(new SingletonMapBinaryCoder(buildBinaryClass0(++nativeId, SingletonMapBinaryCoder.getClz()), this));
		// ---------------------
		createCoder(buildBinaryClass0(++nativeId, Throwable.class));
		createCoder(buildBinaryClass0(++nativeId, Exception.class));
		createCoder(buildBinaryClass0(++nativeId, Error.class));
		createCoder(buildBinaryClass0(++nativeId, RuntimeException.class));
		createCoder(buildBinaryClass0(++nativeId, IOException.class));
		createCoder(buildBinaryClass0(++nativeId, FileNotFoundException.class));
		createCoder(buildBinaryClass0(++nativeId, SQLException.class));
		createCoder(buildBinaryClass0(++nativeId, ClassNotFoundException.class));
		// ----------------------------------------
		addArrayCoder(buildBinaryClass0(boolean[].class), ArrayBinaryCoder.BOOLS_CODER);
		addArrayCoder(buildBinaryClass0(byte[].class), ArrayBinaryCoder.BYTES_CODER);
		addArrayCoder(buildBinaryClass0(short[].class), ArrayBinaryCoder.SHORTS_CODER);
		addArrayCoder(buildBinaryClass0(char[].class), ArrayBinaryCoder.CHARS_CODER);
		
		addArrayCoder(buildBinaryClass0(int[].class), ArrayBinaryCoder.INTS_CODER);
		addArrayCoder(buildBinaryClass0(long[].class), ArrayBinaryCoder.LONGS_CODER);
		addArrayCoder(buildBinaryClass0(float[].class), ArrayBinaryCoder.FLOATS_CODER);
		addArrayCoder(buildBinaryClass0(double[].class), ArrayBinaryCoder.DOUBLES_CODER);
		addArrayCoder(buildBinaryClass0(String[].class), ArrayBinaryCoder.STRS_CODER);
		// Object[] passes the manager itself as element coder, so each element is encoded by the
		// coder for its own runtime class.
		addArrayCoder(buildBinaryClass0(Object[].class), new ArrayBinaryCoder(this,classes.get(Object.class)));
		addArrayCoder(buildBinaryClass0(StackTraceElement[].class), new ArrayBinaryCoder(coders.get(StackTraceElement.class),classes.get(StackTraceElement.class)));
	}
	
	/**
	 * One instance of each shared decoder serves several tag values: 41, 45 and 49 go to the
	 * native-id decoder, 42, 46 and 50 to the name-hash decoder, and 52 to the array decoder.
	 */
	private final void initDecoders() {
		SelfArrayDecoder selfArrayDecoder = new SelfArrayDecoder();//通用自定义数组解码器
		SelfObjDecoder selfObjDecoder = new SelfObjDecoder();//通用自定义类解码器
		SelfNativeDecoder selfNativeDecoder = new SelfNativeDecoder();//通用自定义外部类解码器
		//无数组修饰的自定义
		decoders[0] = NullBinaryCoder.INSTANCE;//null
		// Tags 4 and 5 both decode through the boolean coder.
		decoders[4] = BoolBinaryCoder.INSTANCE;
		decoders[5] = BoolBinaryCoder.INSTANCE;
		decoders[8] = ByteBinaryCoder.INSTANCE;
		decoders[12] = ShortBinaryCoder.INSTANCE;
		decoders[16] = CharBinaryCoder.INSTANCE;
		decoders[20] = IntBinaryCoder.INSTANCE;
		decoders[24] = LongBinaryCoder.INSTANCE;
		decoders[28] = FloatBinaryCoder.INSTANCE;
		decoders[32] = DoubleBinaryCoder.INSTANCE;
		decoders[36] = StrBinaryCoder.INSTANCE;
		decoders[52] = selfArrayDecoder;
		decoders[42] = selfObjDecoder;
		decoders[46] = selfObjDecoder;
		decoders[50] = selfObjDecoder;
		decoders[41] = selfNativeDecoder;
		decoders[45] = selfNativeDecoder;
		decoders[49] = selfNativeDecoder;
		
		SelfObjArrayDecoder selfObjArrayDecoder = new SelfObjArrayDecoder();//通用自定义对象数组解码器
		SelfNativeArrayDecoder selfNativeArrayDecoder = new SelfNativeArrayDecoder();//通用外部类数组解码器
		// 数组
		arrayDecoders[4] = BoolsCoder.INSTANCE;
		arrayDecoders[8] = BytesCoder.INSTANCE;
		arrayDecoders[12] = ShortsCoder.INSTANCE;
		arrayDecoders[16] = CharsCoder.INSTANCE;
		arrayDecoders[20] = IntsCoder.INSTANCE;
		arrayDecoders[24] = LongsCoder.INSTANCE;
		arrayDecoders[28] = FloatsCoder.INSTANCE;
		arrayDecoders[32] = DoublesCoder.INSTANCE;
		arrayDecoders[36] = StrsCoder.INSTANCE;
		arrayDecoders[52] = selfObjArrayDecoder;
		arrayDecoders[42] = selfObjArrayDecoder;
		arrayDecoders[46] = selfObjArrayDecoder;
		arrayDecoders[50] = selfObjArrayDecoder;
		arrayDecoders[41] = selfNativeArrayDecoder;
		arrayDecoders[45] = selfNativeArrayDecoder;
		arrayDecoders[49] = selfNativeArrayDecoder;
	}
	/**
	 * 构造协议
	 * @param bz
	 */
	public final Binary3Class buildBinaryClass(Class<?> bz) {
		// Id 0 registers the class without a native slot.
		return buildBinaryClass(0,bz);
	}
	/**
	 * 构造协议
	 * @param id
	 * @param bz
	 */
	public final Binary3Class buildBinaryClass(int id,Class<?> bz) {
		// Arrays are refused here and are registered only through getCoder. A positive caller id
		// is shifted past the built-in range, e.g. id 3 is stored as 259, while 0 stays 0 and gets
		// no native slot.
		if(bz.isArray())return null;
		if(id > 0) {
			id = BASE_ID + id;//外部注册的编号加上BASE_ID,避免与内部native编号重复
		}
		return buildBinaryClass0(id, bz);
	}
	/**
	 * 内部构造协议
	 * @param bz
	 */
	private final Binary3Class buildBinaryClass0(Class<?> bz) {
		return buildBinaryClass0(0,bz);
	}
	/**
	 * 构造协议
	 * @param id
	 * @param bz
	 */
	private final Binary3Class buildBinaryClass0(int id,Class<?> bz) {
		// An already-registered class returns its existing descriptor, and the id passed in is
		// ignored, so registering the same class again under a new id does not change its native
		// slot.
		Binary3Class bc = classes.get(bz);
		if(bc == null) {
			bc = new Binary3Class(id,bz);
			classes.put(bz, bc);
			this.hashClasses.put(bc.clazzHash, bc);
			if(id > 0) nativeClasses.set(id, bc);
		}
		return bc;
	}
	/**
	 * 构建编码器
	 * @param bzz
	 * @return
	 */
	public final Binary3Coder createCoder(Binary3Class bzz) {
		// Checks run in order collection, map, error, then the general object coder; the result is
		// stored with addCoder and overwrites any coder already mapped to that class or hash.
		if(bzz.isCollection()) {//集合代理
			CollectionBinaryCoder cbc = new CollectionBinaryCoder(bzz,this);
			addCoder(bzz, cbc);
			return cbc;
		}
		else if(bzz.isMap()) {//Map代理
			MapBinaryCoder mbc = new MapBinaryCoder(bzz,this);
			addCoder(bzz, mbc);
			return mbc;
		}
		else if(bzz.isError()) {//异常代理
			ErrorBinaryCoder ebc = new ErrorBinaryCoder(bzz,this);
			addCoder(bzz, ebc);
			return ebc;
		}
		else {				
			BaseObjBinaryCoder coder = new BaseObjBinaryCoder(bzz,this);
			addCoder(bzz, coder);
			return coder;
		}
	}
	/**
	 * 创建数组编码器
	 * @param bzz
	 * @return
	 */
	private final ArrayBinaryCoder createArrayCoder(Binary3Class bzz) {
		// Also registers the component class. For String[][] the component String[] is an array,
		// so its coder comes from getCoder; a final component such as String uses its own fixed
		// coder; a non-final component uses this manager, so each element picks a coder from its
		// runtime class.
		Class<?> cc = bzz.clz.getComponentType();//类型
		Binary3Class bc = buildBinaryClass0(cc);//构造协议
		Binary3Coder coder;
		if(cc.isArray()) {
			coder = getCoder(cc);//双重数组
		}else if(Modifier.isFinal(cc.getModifiers())){//如果类是final的.直接获取子类编码器
			coder = getCoder(cc);
		}else{//如果不是final,则采用自适应编码器.
			coder = this;//自适应
		}
		ArrayBinaryCoder sc = new ArrayBinaryCoder(coder,bc);
		addArrayCoder(bzz,sc);
		return sc;
	}
	/**
	 * clz->Coder
	 * hash->coder
	 * @param coder
	 */
	public final void addCoder(ObjBinaryCoder<?> coder) {
		addCoder(coder.getBclz(), coder);
	}
	/**
	 * clz->Coder
	 * hash->coder
	 * @param coder
	 */
	private final void addCoder(Binary3Class bz,Binary3Coder coder) {
		// Only a positive native id gets a slot in nativeCoders; every coder goes into the class
		// and hash maps.
		if(bz.nativeId > 0) nativeCoders.set(bz.nativeId, coder);
		coders.put(bz.clz, coder);
		this.hashCoders.put(bz.clazzHash, coder);
	}
	/**
	 * 数组编码器添加方法
	 * @param bzz
	 * @param scoder
	 */
	private final void addArrayCoder(Binary3Class bzz,ArrayBinaryCoder scoder) {
		// Array coders never get a native slot, so SelfNativeDecoder cannot reach them.
		coders.put(bzz.clz, scoder);
		this.hashCoders.put(bzz.clazzHash, scoder);
	}
	/**
	 * 添加一个未知的hash,避免重复获取
	 * @param hash
	 */
	private final void addUnknownCoder(long hash) {
		// Caching the unknown coder under the hash lets later decodes of the same unresolved name
		// skip Class.forName.
		this.hashCoders.put(hash, unknownCoder);
	}
	/**
	 * 获取字段构造器
	 * @return
	 */
	public BinaryFieldHandler getFieldHandler() {
		return handler;
	}
	/**
	 * 获取编码器
	 * 如果有,获取
	 * 如果没有,就创建
	 * @param bz
	 * @return
	 */
	public final synchronized Binary3Coder getCoder(Class<?> bz) {
		// The coders map serves as the cache, and the method runs under the manager's monitor. A
		// miss builds the descriptor first, then an array or object coder. The new coder's init
		// runs here because init() only covers coders registered before it was called.
		Binary3Coder coder = coders.get(bz);
		if(null == coder) {
			Binary3Class bc = buildBinaryClass0(bz);
			if(bz.isArray()) {
				coder = createArrayCoder(bc);
			}else {
				coder = createCoder(bc);
			}
			if(coder instanceof Initializable) {
				((Initializable)coder).init();
			}
		}
		return coder;
	}
	/**
	 * 对象编码	
	 * 根据java对象寻找相应可以进行自己序列化的对象去序列化
	 */
	public final void encode(final Object value,final OutputDataView buf) {
		// Tag 0 is the slot that initDecoders gives to NullBinaryCoder.
		if(value == null) {//空处理
			buf.writeByte(0);
		}
		else {
			getCoder(value.getClass()).encode(value, buf);
		}
	}
	/**
	 * 对象解码
	 * 根据协议解析对象
	 * @param buf
	 * @return
	 */
	public final Object decode(final InputDataView buf) {
		// The single tag byte read here picks the decoder; the chosen decoder reads the rest of
		// the value.
		return decode(buf.readByte(),buf);
	}
	/**
	 * 请注意,自己需要完全知道标记位的含义才能使用这个方法
	 */
	public Object decode(final int anno, final InputDataView buf) {
		// The tag must lie in 0..63 and name a filled slot; any other value throws an index error
		// or a NullPointerException.
		return decoders[anno].decode(anno, buf);
	}
	/**
	 * 名字转class
	 * @param name
	 * @return
	 */
	private final Class<?> name2Class(String name){
		try {
			// A missing class yields null, and each caller treats null as a type unknown on this
			// side.
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			return null;
		}
	}
	
	private final class SelfNativeArrayDecoder implements ArrayCoder{
		
		@Override
		public void encode(Object obj, OutputDataView out) {
			
		}

		@Override
		public final Object decode(int len, int anno, InputDataView buf) {//支持native类数组----------------------------
			// After the length and element tag comes an unsigned short native id. For example, id
			// 1 maps to Boolean, so a length of 3 gives a Boolean[3]. A zero tag byte for an
			// element leaves that slot null.
			final int id = buf.readUnsignedShort();
			final Binary3Class bc = nativeClasses.rawget(id);
			if(bc == null) {
				throw new RuntimeException("undefind native class type:"+id);
			}else {
				Object[] list = bc.newArray(len);
				for(int i=0;i<len;i++) {
					byte anno2 = buf.readByte();
					if(anno2 != 0) {
						// Each element carries its own tag, so elements are decoded by their own
						// types and stored into an array whose component type is the registered
						// class.
						list[i] = Binary3CoderMgr.this.decode(anno2,buf);
					}
				}
				return list;
			}
		}
		
	}
	
	private final class SelfObjArrayDecoder implements ArrayCoder{
		@Override
		public void encode(Object obj, OutputDataView out) {
			
		}
		@Override
		public final Object decode(final int len, final int anno, final InputDataView buf) {//自定义对象数组----------------------------
			// The name header is a length byte followed by the name. The position after the length
			// byte is marked so that on a hash miss the same bytes can be read again as a name
			// string.
			byte byteLen = buf.readByte();
			buf.markReadPos();
			long hash = Binary3Util.readNameHash(byteLen, buf);
			Binary3Class bc;
			synchronized(Binary3CoderMgr.this) {
				bc = Binary3CoderMgr.this.hashClasses.get(hash);
				if (bc == null) {// 未知的名字,有可能是新定义的,也有可能是外部定义的
					buf.resetReadMark();// 重置到标记位
					final String name = Binary3Util.readName(byteLen, buf);// 读名字
					final Class<?> clazz = name2Class(name);// 获取类
					if (clazz == null) {// 不存在本地
						// A class that cannot be loaded makes the array an Object[], and the hash
						// is cached to the Object descriptor so later arrays of that name do the
						// same without another Class.forName.
						bc = Binary3CoderMgr.this.classes.get(Object.class);
						Binary3CoderMgr.this.hashClasses.put(hash, bc);
					}else {
						bc = Binary3CoderMgr.this.buildBinaryClass0(0, clazz);// 构造一个class
					}
				}
			}
			// The lock is already released here; element decoding re-enters the manager only
			// through decode and getCoder.
			Object[] list = bc.newArray(len);
			for(int i=0;i<len;i++) {
				byte anno2 = buf.readByte();
				if(anno2 != 0) {
					list[i] = Binary3CoderMgr.this.decode(anno2,buf);
				}
			}
			return list;
		}
	}
	
	private final class SelfNativeDecoder implements Binary3Coder{
		
		@Override
		public void encode(Object obj, OutputDataView out) {
			
		}
		
		@Override
		public final Object decode(int anno, InputDataView buf) {//支持native类
			// The position is saved before the id is read, and the stream is rewound to it after
			// the lookup, so the chosen coder is given the buffer with the id still unread.
			final int ri = buf.readPos();
			final int id = buf.readUnsignedShort();
			final Binary3Coder coder = nativeCoders.rawget(id);
			// An id with no registered coder, including any above the registered range, stops
			// decoding with a RuntimeException.
			if(coder == null) {
				throw new RuntimeException("undefind native class type:"+id);
			}else {
				buf.readPos(ri);//重置readIndex到最开始
				return coder.decode(anno,buf);
			}
		}
	}
	
	private final class SelfObjDecoder implements Binary3Coder{
		
		@Override
		public void encode(Object obj, OutputDataView out) {
			
		}
		
		@Override
		public Object decode(int anno, InputDataView buf) {//自定义对象
			// As in the native decoder, the start position is saved so the resolved coder later
			// reads the whole name header itself, including the length byte.
			final int ri = buf.readPos();
			byte byteLen = buf.readByte();
			buf.markReadPos();
			long hash = Binary3Util.readNameHash(byteLen, buf);
			Binary3Coder coder;
			synchronized(Binary3CoderMgr.this) {
				coder = Binary3CoderMgr.this.hashCoders.get(hash);
				if (coder == null) {// 未知的名字,有可能是新定义的,也有可能是外部定义的
					buf.resetReadMark();// 重置到标记位
					final String name = Binary3Util.readName(byteLen, buf);// 读名字
					final Class<?> clazz = name2Class(name);// 获取类
					// A name that cannot be loaded is decoded by the unknown coder, and the hash
					// is cached so the same name resolves without another lookup.
					if (clazz == null) {// 不存在本地
						coder = Binary3CoderMgr.this.unknownCoder;
						Binary3CoderMgr.this.addUnknownCoder(hash);
					}else {
						// getCoder is also synchronized on the manager; Java monitors are
						// reentrant, so calling it while this block holds the lock does not block.
						coder = Binary3CoderMgr.this.getCoder(clazz);// 获取一个coder
					}
				}
			}
			buf.readPos(ri);
			return coder.decode(anno, buf);
		}
	}
	
	private final class SelfArrayDecoder implements Binary3Coder{
		@Override
		public void encode(Object obj, OutputDataView out) {
			
		}
		@Override
		public Object decode(final int anno,final InputDataView buf) {//数组
			// The array length comes first, then an element tag that indexes arrayDecoders. For
			// example, length 3 with element tag 20 hands three ints to IntsCoder.
			final int len = VBufUtil.decodeNumberInt(buf);//如果有数组,连续读取一个数字,表示数组长度
			final byte anno2 = buf.readByte();//读取类型标记位
			return Binary3CoderMgr.this.arrayDecoders[anno2].decode(len, anno2, buf);//数组解码器
		}
	}

}
