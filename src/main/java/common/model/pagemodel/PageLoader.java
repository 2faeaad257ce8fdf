/*
 * Narrows PageTask only by name. The loading step is still the inherited abstract loadPage, which
 * runs when PageModel starts the task.
 */
package common.model.pagemodel;

import telvalix.model.pagemodel.Pagination;

/**
 * A page task whose subclasses say how one page is loaded.
 */
public abstract class PageLoader<D, P extends Pagination, M extends PageModel<D, P>> extends PageTask<D, P, M> {

    public PageLoader(M model, P pagination) {
        super(model, pagination);
    }
}
