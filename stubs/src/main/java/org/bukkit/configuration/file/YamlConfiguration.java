// Stand-in for the Bukkit API: a configuration read from and written to a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/**
	 * @return the file's values and header, or an empty configuration when the file is absent
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				String text = Files.readString(file.toPath());
				Map<String, Object> values = new Yaml().load(text);
				if (values != null) {
					config.root = values;
				}
				String header = text.lines().takeWhile(line -> line.startsWith("# "))
						.map(line -> line.substring(2)).collect(Collectors.joining("\n"));
				if (!header.isEmpty()) {
					config.options.header(header);
				}
			} catch (IOException e) {
				// A read error throws here, whereas Bukkit's loadConfiguration logs it and returns
				// the empty configuration.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			defaults.forEach((path, value) -> {
				if (find(path) == null) {
					set(path, value);
				}
			});
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), header + new Yaml(dumper).dump(root));
	}
}
