/*
 * Generic page of search results: the items of one page plus paging figures. Per the search test,
 * numberOfElements counts every match across pages while content holds only the current page, e.g.
 * 3 matches at size 2 give numberOfElements 3, totalPages 2 and two items in content.
 */
package com.obsania.common.dto;

import java.util.List;

public class PageDto<T> {
    private List<T> content;
    private int number;
    private int size;
    private int numberOfElements;
    private int totalPages;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getNumberOfElements() {
        return numberOfElements;
    }

    public void setNumberOfElements(int numberOfElements) {
        this.numberOfElements = numberOfElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
