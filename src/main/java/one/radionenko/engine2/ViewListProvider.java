package one.radionenko.engine2;

import java.util.List;

/**
 * The list is raw-typed. ViewListImpl returns whatever drainEvents yields.
 */
public interface ViewListProvider {

    /**
     * Получить коллекцию ввода
     * @return коллекция ввода
     */
    List getTouchEvents();
}
