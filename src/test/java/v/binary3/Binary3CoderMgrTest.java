/*
 * Round-trips values through a Binary3CoderMgr. mgr builds a binary class for Obj with id 1 and
 * creates its coder before init; enc writes into an OutputDataView, and dec reads those bytes
 * back. The tests check that class and content survive, including for renamed classes, id-based
 * versus unregistered encoding, and a hand-written coder.
 */
package v.binary3;

import static org.junit.Assert.*;

import com.sun.jmx.remote.internal.ArrayQueue;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;

import v.binary3.coder.ObjBinaryCoder;
import v.common.buf.InputDataView;
import v.common.buf.OutputDataView;
import v.common.util.LinkedQueueMap;

public class Binary3CoderMgrTest {
	/**
	 * Fixture with an array field, a self-typed link, and a transient field whose initializer
	 * value shows whether that field was restored.
	 */
	static class Obj {
		long[] ls;
		Obj next;
		transient int t = 7;
	}
	static class Sub extends Obj {
		/**
		 * The only constructor is private, yet the tests still expect decoded Sub instances.
		 */
		private Sub() {
		}
	}
	static class Named {
		String s;

		Named(String s) {
			this.s = s;
		}
	}
	static class MyList extends ArrayList<Object> {
	}
	static class MyErr extends Exception {
	}

	static Binary3CoderMgr mgr(BinaryFieldHandler h) {
		Binary3CoderMgr m = new Binary3CoderMgr(h);
		m.createCoder(m.buildBinaryClass(1, Obj.class));
		m.init();
		return m;
	}
	static byte[] enc(Binary3CoderMgr m, Object v) {
		OutputDataView out = new OutputDataView();
		m.encode(v, out);
		return out.toByteArray();
	}
	static Object dec(Binary3CoderMgr m, byte[] b) {
		return m.decode(new InputDataView(b));
	}
	static Object rt(Binary3CoderMgr m, Object v) {
		return dec(m, enc(m, v));
	}
	static void same(Object... vs) {
		Binary3CoderMgr m = mgr(null);
		for (Object v : vs) {
			// Wrapping both sides in Object[] lets deepToString print the contents of primitive
			// and nested arrays rather than identity hashes.
			Object[] a = { v }, b = { rt(m, v) };
			// Exact class check: a TreeSet must come back as a TreeSet, not just as any Set.
			assertEquals(v.getClass(), b[0].getClass());
			assertEquals(Arrays.deepToString(a), Arrays.deepToString(b));
		}
	}

	@Test
	public void valuesAndArrays() {
		assertNull(rt(mgr(null), null));
		same(true, false, (byte) 1, (short) 2, 'c', 3, 4L, 5f, 6d, "", "中文", new boolean[] { true }, new byte[] { 1 }, new short[] { 2 }, new char[] { 'c' }, new int[] { 3 }, new long[] { 4 }, new float[] { 5 }, new double[] { 6 }, new String[] { "a", null }, new Object[] { 1, "b", null }, new int[][] { { 1 } }, new int[] { 2 }, new String[][] { { "c" } }, new Integer[][] { { 1, null } });
	}
	@Test
	public void collectionsAndMaps() {
		List<Integer> l = Arrays.asList(2, 1);
		Map<String, List<Integer>> m = new LinkedQueueMap<>();
		m.put("z", l);
		m.put("a", new LinkedList<>(l));
		ArrayQueue<Integer> q = new ArrayQueue<>(1);
		q.add(1);
		same(new ArrayList<>(Arrays.asList(1, null)), new LinkedList<>(l), new HashSet<>(l), new TreeSet<>(l), new PriorityQueue<>(l), q, new LinkedHashSet<>(l), new HashMap<>(m), new LinkedHashMap<>(m), new TreeMap<>(m), new Hashtable<>(m), m, new ConcurrentLinkedQueue<>(l), new ConcurrentLinkedDeque<>(l), new ConcurrentSkipListSet<>(l), new ConcurrentHashMap<>(m), new ConcurrentSkipListMap<>(m), new MyList(), l, Collections.emptyList(), Collections.emptySet(), Collections.emptyMap(), Collections.singletonList(1), Collections.singleton(1), Collections.singletonMap(1, 2));
	}
	@Test
	public void jdkTypes() {
		same(String.class, new StringBuilder("b"), new StringBuffer("f"), TimeUnit.HOURS, new Date(5000), java.sql.Date.valueOf("2026-12-17"), java.sql.Time.valueOf("01:02:03"), java.sql.Timestamp.valueOf("2026-12-17 01:02:03.123456789"), new StackTraceElement("C", "m", "F.java", 3));
		assertEquals(Object.class, rt(mgr(null), new Object()).getClass());
	}
	@Test
	public void userObjects() {
		Binary3CoderMgr m = mgr(null);
		Sub o = new Sub();
		o.ls = new long[] { 2 };
		o.t = 9;
		o.next = new Sub();
		for (Sub r : new Sub[] { (Sub) rt(m, o), ((Sub[]) rt(m, new Sub[] { o }))[0] }) {
			assertArrayEquals(o.ls, r.ls);
			// Expects 7, the initializer value, rather than the 9 set before encoding, because t
			// is transient.
			assertEquals(7, r.t);
			// o.next was a fresh Sub, so its own next decodes as null.
			assertNull(r.next.next);
		}
		// Even with a field handler that returns Named("h"), the decoded field keeps the encoded
		// "x".
		assertEquals("x", ((Named) rt(mgr(c -> new Named("h")), new Named("x"))).s);
		// ISO-8859-1 maps each byte to one char and back, so editing the string changes bytes one
		// for one without shifting any length prefix.
		String s = new String(enc(m, new ArrayList<>(Arrays.asList("a", o, 2, new Sub[1]))), java.nio.charset.StandardCharsets.ISO_8859_1);
		// Renaming $Sub to the same-length $Suq makes that class unknown, so o decodes as null and
		// Sub[1] decodes as an Object[] holding null.
		Object[] r = ((List<?>) dec(m, s.replace("$Sub", "$Suq").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1))).toArray();
		assertEquals("[a, null, 2, [null]]", Arrays.deepToString(r));
		assertEquals(Object[].class, r[3].getClass());
	}
	@Test
	public void errors() {
		Binary3CoderMgr m = mgr(null);
		Exception e = new java.io.IOException("io", new IllegalStateException("inner"));
		Throwable r = (Throwable) rt(m, e);
		assertEquals(e.toString(), r.toString());
		// Stack traces must re-encode to identical bytes after the round trip.
		assertArrayEquals(enc(m, e.getStackTrace()), enc(m, r.getStackTrace()));
		assertEquals(e.getCause().toString(), r.getCause().toString());
		assertEquals(MyErr.class, rt(m, new MyErr()).getClass());
		assertNull(((Exception) rt(m, new Exception())).getMessage());
	}
	@Test
	public void nativeIdsCodersFinalize() {
		Binary3CoderMgr m = mgr(null), n = new Binary3CoderMgr();
		Obj o = new Obj();
		o.ls = new long[] { 5 };
		byte[] b = enc(m, o);
		// Obj has id 1 only in m, and the test requires m's encoding to be shorter than that of n,
		// which has no registration.
		assertTrue(b.length < enc(n, o).length);
		assertEquals(5, ((Obj) dec(m, b)).ls[0]);
		assertEquals(5, ((Obj[]) rt(m, new Obj[] { o }))[0].ls[0]);
		// After finalize, m must reject the same bytes with the same error as n.
		m.finalize();
		for (Binary3CoderMgr x : new Binary3CoderMgr[] { m, n }) {
			try {
				dec(x, b);
				fail();
			} catch (RuntimeException e) {
				assertEquals("undefind native class type:257", e.getMessage());
			}
		}
		// This coder writes only the string length, as one byte, and decoding turns that byte back
		// into text, so "ab" returns as "2".
		n.addCoder(new ObjBinaryCoder<Named>(n.buildBinaryClass(Named.class), n) {
			@Override
			protected void encodeBody(Named v, OutputDataView out) {
				out.writeByte(v.s.length());
			}
			@Override
			protected Named decodeBody(InputDataView buf) {
				return new Named("" + buf.readByte());
			}
		});
		assertEquals("2", ((Named) rt(n, new Named("ab"))).s);
	}
}
