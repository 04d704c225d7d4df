package zss.tool.web;

import java.io.Serializable;
import java.util.TreeMap;

import zss.tool.Version;

/**
 * EL 对象。{@link java.util.Map} 的树形实现。
 * 
 * @version 2015-02-10
 * @see TreeMap
 */
@Version("2015-02-10")
public class ELObject extends TreeMap<String, Serializable> {

	/**
	 * 版本序列号。
	 */
	private static final long serialVersionUID = 20150210213744L;
}
