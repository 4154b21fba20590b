package one.radionenko.engine2;

/**
 * Сервис доступа к assets
 */
public interface AssetProvider {
}
