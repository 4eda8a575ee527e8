/*
 * ARouter provider interface exposing one configuration's text and routing fields, the stats
 * upload addresses for the normal and carrier-review environments, and the product tag used in
 * user profiles.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface TipProvider extends IProvider {

	/**
	 * title
	 */
	String getTitle();

	/**
	 * description
	 */
	String getDescription();

	String getName();

	/**
	 * group
	 */
	String getGroup();

	/**
	 * key
	 */
	String getKey();

	/**
	 * host
	 */
	String getHost();

	/**
	 * path
	 */
	String getPath();

	/**
	 * 统计（神策）上报地址
	 */
	String getServerUrl();

	/**
	 * 运营商审核环境下的统计上报地址
	 */
	String getCarrierServerUrl();

	/**
	 * 统计用户属性中的产品标识
	 */
	String getProfileProperty();
}
