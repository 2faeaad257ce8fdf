/*
 * Pagination driven by a known total count, passing pageNum as the next request's parameter and
 * never offering a previous page.
 */
package telvalix.model.pagemodel;

public class TotalNumPagePagination implements Pagination{

	private int totalNum;
	private int localNum;
	private int pageNum;


	public static final TotalNumPagePagination FIRST_NUM_PAGE_PAGINATION=new TotalNumPagePagination(-1, 0, 0);
	
	public TotalNumPagePagination(int totalNum, int localNum, int pageNum) {
		super();
		this.totalNum = totalNum;
		this.localNum = localNum;
		this.pageNum = pageNum;
	}
	@Override
	public boolean hasNext() {

		// Page 0 always has a next page; otherwise e.g. (total 50, local 20, page 2) gives true
		// and (50, 50, 3) gives false.
		return pageNum==0||totalNum>localNum;
	}

	@Override
	public boolean hasPre() {
		return false;
	}

	@Override
	public Integer getNextParam() {
		return pageNum;
	}

	@Override
	public Integer getPreParam() {
		return null;
	}

	@Override
	public boolean isFirstPage() {
		return pageNum==0;
	}

}
