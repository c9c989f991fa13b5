/*
 * A BaseEntity subtype carrying a public, mutable list of ResultItem entries, which stays null
 * until assigned.
 */
package app.config;

import java.util.List;

import entity.BaseEntity;

public final class ResultList extends BaseEntity {
    public List<ResultItem> items;
}
