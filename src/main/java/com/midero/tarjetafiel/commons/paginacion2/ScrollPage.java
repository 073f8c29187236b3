package com.midero.tarjetafiel.commons.paginacion2;

import java.util.ArrayList;

import org.hibernate.Query;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;

/**
 * A page read by scrolling the query's results to its first row. Pages are numbered from 1 (less
 * is taken as 1); a page size of 0 or less reads every row. A row of one column gives that value,
 * a row of several its Object[].
 */
public class ScrollPage extends Page {

	private static final long serialVersionUID = 1L;

	public ScrollPage(Query query, int pageNumber, int pageSize) {
		thisPageElements = new ArrayList();
		ScrollableResults scroll = query.scroll(ScrollMode.SCROLL_INSENSITIVE);
		try {
			int first = pageSize > 0 ? (Math.max(pageNumber, 1) - 1) * pageSize : 0;
			if (scroll.setRowNumber(first)) {
				do {
					Object[] row = scroll.get();
					thisPageElements.add(row.length == 1 ? row[0] : row);
				} while ((pageSize <= 0 || thisPageElements.size() < pageSize) && scroll.next());
			}
		} finally {
			scroll.close();
		}
	}
}
