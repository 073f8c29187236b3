package com.midero.tarjetafiel.commons.paginacion;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;

/**
 * One page of a Hibernate query, read by scrolling its results (no LIMIT/OFFSET in the SQL). Pages
 * are numbered from 1; a page number out of range gives the nearest page. A page size of 0 or
 * less gives every row on page 1. A row of one column gives that value, a row of several its
 * Object[].
 */
public class HibernatePage {

	private List elements = new ArrayList();
	private int pageNumber;
	private int pageSize;
	private int totalElements;

	private HibernatePage(Query query, int pageNumber, int pageSize) {
		ScrollableResults scroll = query.scroll(ScrollMode.SCROLL_INSENSITIVE);
		try {
			totalElements = scroll.last() ? scroll.getRowNumber() + 1 : 0;
			this.pageSize = pageSize > 0 ? pageSize : Math.max(totalElements, 1);
			this.pageNumber = Math.max(1, Math.min(pageNumber, getLastPageNumber()));
			if (totalElements > 0 && scroll.setRowNumber((this.pageNumber - 1) * this.pageSize)) {
				do {
					Object[] row = scroll.get();
					elements.add(row.length == 1 ? row[0] : row);
				} while (elements.size() < this.pageSize && scroll.next());
			}
		} finally {
			scroll.close();
		}
	}

	public static HibernatePage getHibernatePageInstance(Query query, int pageNumber, int pageSize) {
		return new HibernatePage(query, pageNumber, pageSize);
	}

	/** driverClass names the JDBC driver; every driver here scrolls, so it changes nothing. */
	public static HibernatePage getHibernatePageInstance(Query query, int pageNumber, int pageSize, String driverClass) {
		return new HibernatePage(query, pageNumber, pageSize);
	}

	public List getThisPageElements() {
		return elements;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	/** The number of the last page, which is also the number of pages (at least 1). */
	public int getLastPageNumber() {
		return Math.max(1, (totalElements + pageSize - 1) / pageSize);
	}

	/** Position (from 1) of this page's last row in the whole result; 0 when there are none. */
	public int getThisPageLastElementNumber() {
		return Math.min(pageNumber * pageSize, totalElements);
	}
}
