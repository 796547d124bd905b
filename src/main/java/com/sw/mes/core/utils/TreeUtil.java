package com.sw.mes.core.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Nests flat tree nodes under their parents. A node is any bean with the properties id, parentId
 * and children (a List of the same node type); ids of different number types compare by value, so
 * a Long parentId 0 matches the root 0. The nodes whose parentId equals root come back as the top
 * level, each with its descendants in children; nodes whose parent is not in the list are left
 * out. Leaves keep the children they came with.
 */
public class TreeUtil {

    /**
     * Two passes over the list: the top-level nodes are picked, and every node is hung under its
     * parent.
     */
    public static <T> List<T> bulid(List<T> treeNodes, Object root) {
        List<T> trees = new ArrayList<>();
        for (T node : treeNodes) {
            if (sameId(root, property(node, "parentId"))) {
                trees.add(node);
            }
            for (T child : treeNodes) {
                if (child != node && sameId(property(node, "id"), property(child, "parentId"))) {
                    children(node).add(child);
                }
            }
        }
        return trees;
    }

    /**
     * The top-level nodes are picked and each one's subtree is filled in by recursion.
     */
    public static <T> List<T> buildByRecursive(List<T> treeNodes, Object root) {
        List<T> trees = new ArrayList<>();
        for (T node : treeNodes) {
            if (sameId(root, property(node, "parentId"))) {
                trees.add(findChildren(node, treeNodes));
            }
        }
        return trees;
    }

    private static <T> T findChildren(T parent, List<T> treeNodes) {
        Object parentId = property(parent, "id");
        for (T node : treeNodes) {
            if (node != parent && sameId(parentId, property(node, "parentId"))) {
                children(parent).add(findChildren(node, treeNodes));
            }
        }
        return parent;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> children(T node) {
        BeanWrapper wrapper = new BeanWrapperImpl(node);
        List<T> children = (List<T>) wrapper.getPropertyValue("children");
        if (children == null) {
            children = new ArrayList<>();
            wrapper.setPropertyValue("children", children);
        }
        return children;
    }

    private static Object property(Object node, String name) {
        return new BeanWrapperImpl(node).getPropertyValue(name);
    }

    private static boolean sameId(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a != null && Objects.equals(String.valueOf(a), String.valueOf(b));
    }
}
