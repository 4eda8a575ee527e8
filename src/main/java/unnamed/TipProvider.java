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
}
